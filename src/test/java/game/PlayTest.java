/*
 * Covers how a new game starts, how the player moves and how the screen scrolls. It also checks
 * that every level's start, egg box and door lie inside the level's rectangle and that every level
 * has slots.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
	@Test
	public void newGameLoadsLevelZeroBehindFaderThenGetReady() throws Exception {
		gamecanvas s = Boot.title();
		Boot.hold(Boot.SOFT_LEFT, 1);
		assertEquals(15, s.mode);
		assertEquals(1, s.faderdir);
		// After 16 ticks the fader has reached 68 and is closed, and the level loads on the next
		// tick.
		Boot.tick(16);
		assertEquals("the level loads once the fader has closed", 15, s.mode);
		assertEquals(68, s.faderypos);
		Boot.tick(1);
		assertEquals(16, s.mode);
		assertEquals(0, s.level);
		assertEquals(3, s.lives);
		// start tile (9,5), egg box (13,2), three slots
		assertEquals(9 * 16000, s.playerXpos);
		assertEquals(5 * 16000 - 5000, s.playerYpos);
		assertEquals(13 * 16 + 2, s.getSpriteXpos(s.ei));
		assertEquals(2 * 16 - 4, s.getSpriteYpos(s.ei));
		assertEquals(1, s.getHide(s.ei));
		assertEquals(3, s.eggcounter);
		assertEquals(8, s.levelxpos);
		assertEquals(16, s.textmode);
		// Get-ready lasts 51 ticks before play mode 20.
		Boot.tick(50);
		assertEquals(16, s.mode);
		Boot.tick(1);
		assertEquals(20, s.mode);
	}

	@Test
	public void arrowsMoveTwoPixelsWallsStopAndScreenEdgesScroll() throws Exception {
		gamecanvas s = Boot.newGame();
		int x = s.playerXpos;
		Boot.hold(Boot.RIGHT, 1);
		assertEquals(x + 2000, s.playerXpos);
		Boot.hold(Boot.RIGHT, 60);
		// the wall at column 15 stops the probe 18 px into the sprite
		assertEquals(222000, s.playerXpos);
		assertEquals(8, s.levelxpos);

		// Level 1 opens scrolled to column 16. Walking right to column 24 scrolls the view 8
		// columns.
		Boot.playLevel(1);
		assertEquals(16, s.levelxpos);
		Boot.hold(Boot.RIGHT, 46);
		assertEquals(24, s.levelxpos);
		assertEquals(24 * 16000, s.playerXpos);
		// Stepping left scrolls back 8 columns and places the player at 16 * 16 + 128 - 20 = 364
		// px.
		Boot.hold(Boot.LEFT, 1);
		assertEquals(16, s.levelxpos);
		assertEquals((16 * 16 + 128 - 20) * 1000, s.playerXpos);
	}

	@Test
	public void everyLevelHasStartEggBoxDoorAndSlots() throws Exception {
		gamecanvas s = Boot.start();
		for (int lv = 0; lv < 30; lv++) {
			int[] r = s.levelinfo[lv];
			// Reset to -1 so that a value left from an earlier level fails the check. The +5000
			// and +4000 undo the sprite offsets above the tile.
			s.playerXpos = s.eggboxXpos = s.doorXpos = -1;
			s.GetLevelInfo(lv);
			assertTrue("level " + lv + " start", inside(r, s.playerXpos / 16000, (s.playerYpos + 5000) / 16000));
			assertTrue("level " + lv + " egg box", inside(r, s.eggboxXpos / 16000, (s.eggboxYpos + 4000) / 16000));
			assertTrue("level " + lv + " door", inside(r, s.doorXpos / 16000, s.doorYpos / 16000));
			assertTrue("level " + lv + " slots", s.eggcounter > 0);
		}
	}

	/**
	 * r holds column, row, width and height; the upper bounds are exclusive.
	 */
	private static boolean inside(int[] r, int x, int y) {
		return x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3];
	}
}
