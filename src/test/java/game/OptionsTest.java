/*
 * Drives the options menu from the title. The cursor wraps between rows 1 and 6. FIRE or the left
 * soft key flips sound and music, rows 3 and 4 open pages that LEFT closes, and row 6 returns to
 * the title.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OptionsTest {
	@Test
	public void menuWrapsFlipsOptionsAndShowsPages() throws Exception {
		gamecanvas s = Boot.title();
		Boot.hold(Boot.SOFT_RIGHT, 1);
		assertEquals(800, s.mode);
		assertEquals(0, s.getHide(s.logo));
		assertEquals(1, s.optioncur);
		Boot.hold(Boot.UP, 1);
		assertEquals(6, s.optioncur);
		Boot.hold(Boot.DOWN, 1);
		assertEquals(1, s.optioncur);

		// The left soft key flips an option just as FIRE does.
		Boot.hold(Boot.FIRE, 1);
		assertEquals("NO", s.soundopt);
		Boot.hold(Boot.SOFT_LEFT, 1);
		assertEquals("YES", s.soundopt);
		Boot.hold(Boot.DOWN, 1);
		Boot.hold(Boot.FIRE, 1);
		assertEquals("NO", s.musicopt);
		Boot.hold(Boot.FIRE, 1);
		assertEquals("YES", s.musicopt);

		Boot.hold(Boot.DOWN, 1);
		Boot.hold(Boot.FIRE, 1);
		assertEquals(801, s.mode);
		assertEquals("about", 801, s.textmode);
		Boot.hold(Boot.LEFT, 1);
		assertEquals(800, s.mode);
		Boot.hold(Boot.DOWN, 1);
		Boot.hold(Boot.FIRE, 1);
		assertEquals("credits", 802, s.textmode);
		Boot.hold(Boot.LEFT, 1);
		assertEquals(800, s.textmode);

		// Two DOWNs from row 4 pass row 5, the quit row, and land on row 6.
		Boot.hold(Boot.DOWN, 1);
		Boot.hold(Boot.DOWN, 1);
		assertEquals(6, s.optioncur);
		Boot.hold(Boot.FIRE, 1);
		assertEquals(10, s.mode);
		assertEquals(1, s.getHide(s.logo));
	}
}
