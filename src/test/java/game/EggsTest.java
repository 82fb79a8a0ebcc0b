/*
 * Walks level 0 through its three egg deliveries, then checks the last egg of level 29. Touching
 * the box puts an egg's anim number in egginbag. FIRE over a slot drops the egg, turns the slot
 * into a filled tile, counts eggcounter down and adds 100 points. The last slot starts the exit
 * jump and the next level.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EggsTest {
	@Test
	public void eggsGoFromBoxToSlotsAndTheLastEndsTheLevel() throws Exception {
		gamecanvas s = Boot.newGame();
		// level 0: start (9,5), egg box (13,2), slots (10,2) (12,4) (11,6)
		Boot.hold(Boot.RIGHT, 28);
		Boot.hold(Boot.UP, 21);
		assertEquals(0, s.egginbag);
		// the touch is checked against the sprite, which follows the player at the end of a tick
		Boot.tick(1);
		assertEquals("touching the egg takes it", 16, s.egginbag);
		assertEquals(17, s.getSpriteAnim(s.ei));
		assertEquals(0, s.egginbox);

		Boot.hold(Boot.LEFT, 20);
		Boot.hold(Boot.FIRE, 1);
		assertEquals("no slot under the player", 16, s.egginbag);
		Boot.hold(Boot.UP, 1);
		int score = s.score;
		Boot.hold(Boot.FIRE, 1);
		assertEquals(0, s.egginbag);
		assertEquals(2, s.eggcounter);
		// Filled slots take tiles 26, 27 and 28 in delivery order, each with mask 80.
		assertEquals(26, s.leveldata[2 * s.levelbreite + 10]);
		assertEquals(80, s.maskdata[2 * s.levelbreite + 10]);
		assertEquals("100 points, counted into the score 5 a tick", score + 100, s.score + s.points);
		assertEquals("the next egg in the box, next colour", 18, s.getSpriteAnim(s.ei));
		assertEquals(1, s.egginbox);

		Boot.hold(Boot.RIGHT, 20);
		// The egg taken now carries 18, the anim the box showed after the first delivery.
		assertEquals(18, s.egginbag);
		Boot.hold(Boot.LEFT, 8);
		Boot.hold(Boot.DOWN, 10);
		Boot.hold(Boot.FIRE, 1);
		assertEquals(1, s.eggcounter);
		assertEquals(27, s.leveldata[4 * s.levelbreite + 12]);
		assertEquals(20, s.getSpriteAnim(s.ei));

		Boot.hold(Boot.UP, 10);
		Boot.hold(Boot.RIGHT, 8);
		assertEquals(20, s.egginbag);
		Boot.hold(Boot.LEFT, 12);
		Boot.hold(Boot.DOWN, 26);
		// The exit jump brings the player back to this height after 35 ticks.
		int y = s.playerYpos;
		Boot.hold(Boot.FIRE, 1);
		assertEquals(0, s.eggcounter);
		assertEquals(28, s.leveldata[6 * s.levelbreite + 11]);
		assertEquals("the exit jump", 1, s.playerjumps);
		assertEquals(1, s.level);
		Boot.tick(35);
		assertEquals(0, s.playerjumps);
		assertEquals(y, s.playerYpos);
		assertEquals(15, s.mode);
		// Mode 15 is the fader closing, and 16 follows once the next level is loaded.
		Boot.tickUntilMode(16, 100);
		// level 1 starts at (17,5)
		assertEquals(17 * 16000, s.playerXpos);
		assertEquals(2, s.eggcounter);
	}

	@Test
	public void lastEggOfLevel29CompletesTheGameWithTimeBonus() throws Exception {
		gamecanvas s = Boot.newGame();
		Boot.playLevel(29);
		// start (17,29), slot (21,26); the other slots are taken and an egg is carried
		s.eggcounter = 1;
		s.egginbag = 16;
		Boot.hold(Boot.RIGHT, 30);
		Boot.hold(Boot.UP, 22);
		int score = s.score;
		int time = s.leveltime;
		Boot.hold(Boot.FIRE, 1);
		assertEquals(30, s.level);
		Boot.tick(35);
		assertEquals(30, s.mode);
		assertEquals("game completed", 40, s.textmode);
		// The final egg adds its 100 plus ten points for each unit still left on leveltime.
		assertEquals(score + 100 + time * 10, s.score);
	}
}
