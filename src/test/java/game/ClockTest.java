/*
 * Checks the level clock on level 0. It counts down one every 26 ticks, and below 20 the player
 * and Jeff move faster. At zero the player is knocked out as if hit, the clock refills and a life
 * goes.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClockTest {
	@Test
	public void clockDropsEvery26TicksHurriesBelow20AndKnocksOffAtZero() throws Exception {
		gamecanvas s = Boot.newGame();
		Boot.tick(10);
		assertEquals(99, s.leveltime);
		Boot.tick(1);
		assertEquals(98, s.leveltime);
		Boot.tick(25);
		assertEquals(98, s.leveltime);
		Boot.tick(1);
		assertEquals(97, s.leveltime);

		// Set to 20 so that the drop 26 ticks later, 25 plain ticks and then one with RIGHT held,
		// lands on 19, the first hurry-up value.
		s.leveltime = 20;
		Boot.tick(25);
		int x = s.playerXpos;
		Boot.hold(Boot.RIGHT, 1);
		assertEquals(19, s.leveltime);
		assertEquals("hurry-up: one pixel more a tick", x + 3000, s.playerXpos);
		assertEquals(2000, s.jeffmovespeed);

		// At zero the next drop hits the player and restarts the clock at 99 in the same tick.
		s.leveltime = 0;
		Boot.tick(26);
		assertEquals("time is up", s.player, s.hitsprite);
		assertEquals(1, s.hitjumps);
		assertEquals(99, s.leveltime);
		Boot.tick(38);
		assertEquals(3, s.lives);
		// The life goes on the 39th tick after the hit, and play resumes with the player flashing.
		Boot.tick(1);
		assertEquals(0, s.hitjumps);
		assertEquals(2, s.lives);
		assertEquals(300, s.playerflashcounter);
		assertEquals(100, s.playerpower);
		assertEquals(20, s.mode);
	}
}
