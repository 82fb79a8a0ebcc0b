/*
 * Steps from boot through the splash and the title picture to the scrolling title, and checks the
 * six seeded scores. It also checks that the tune player accepts every game tune and rejects
 * malformed hex.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashThenTitleWithSeededScores() throws Exception {
		gamecanvas s = Boot.start();
		// Reset to 0 because every test in this JVM shares one screen that may have moved on.
		s.mode = 0;
		Boot.tick(1);
		assertEquals(70, s.mode);
		// Twelve ticks in, mode 71 shows iecom at x 21 for 41 ticks, then swaps it for the title
		// picture.
		Boot.tick(11);
		assertEquals(71, s.mode);
		assertEquals(1, s.getHide(s.iecom));
		assertEquals(21, s.getSpriteXpos(s.iecom));
		Boot.tick(41);
		assertEquals(71, s.mode);
		assertEquals(0, s.getHide(s.iecom));
		assertEquals(1, s.getHide(s.titel));
		Boot.tick(20);
		assertEquals("the title picture waits for a key", 71, s.mode);
		Boot.hold(Boot.FIRE, 1);
		assertEquals(72, s.mode);
		Boot.tick(1);
		assertEquals(10, s.mode);
		assertEquals(0, s.getHide(s.titel));
		// The title scroller starts the logo, player and Jeff at 163, 438 and 694 px.
		assertEquals(163, s.getSpriteXpos(s.logo));
		assertEquals(438, s.getSpriteXpos(s.player));
		assertEquals(694, s.getSpriteXpos(s.jeff));
		Boot.tick(1);
		assertEquals("the scroller moves 4 px a tick", 159, s.getSpriteXpos(s.logo));

		Boot.assertScores(new String[] { "FRUNNY", "MINKA", "ODO", "ZAPP", "RUBEN", "JEFF" },
				new int[] { 10000, 9000, 8000, 6000, 2000, 1000 });
	}

	@Test
	public void tunePlayerTakesEveryTuneAndRefusesBadHex() throws Exception {
		gamecanvas s = Boot.start();
		// Under this host the factory must return the Nokia player.
		ContinuousTunePlayer player = gamecanvas.makeContinuousTunePlayer();
		assertEquals(NokiaContinuousTunePlayer.class, player.getClass());
		for (int i = 0; i < s.tunes.length; i++) {
			player.setTune(s.tunes[i]);
		}
		// These have an odd length, a dash and a non-hex letter, and setTune must throw on each.
		String[] bad = { "024", "02-4", "024g" };
		for (int i = 0; i < bad.length; i++) {
			try {
				player.setTune(bad[i]);
				fail("accepted " + bad[i]);
			} catch (Exception refused) {
			}
		}
	}
}
