/*
 * Fights Jeff on level 5. Shots drain his power until he is sent back to his door. Lost fights
 * cost lives, and losing the last life ends the game.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class FightTest {
	/** Jeff leaves his door and the player walks into him. */
	private static void meetJeff(gamecanvas s) {
		// With a release time of 0 Jeff leaves at once. The loop then steps right one tick at a
		// time, at most 100 ticks, until they touch.
		s.jeffreleasetime = 0;
		for (int t = 0; s.fightmode != 1 && t < 100; t++) {
			Boot.hold(Boot.RIGHT, 1);
		}
		assertEquals("touching Jeff starts the fight", 1, s.fightmode);
	}

	@Test
	public void shotsKnockJeffOffAndLostFightsCostLives() throws Exception {
		gamecanvas s = Boot.newGame();
		// level 5: Jeff's door (6,21) on the start's row
		Boot.playLevel(5);
		// A fixed seed makes the game's random draws the same on every run.
		s.random = new Random(1);
		meetJeff(s);
		int x = s.playerXpos;
		Boot.hold(Boot.FIRE, 1);
		assertEquals(90, s.jeffpower);
		assertEquals(x, s.playerXpos);
		// Shots come once per 7 ticks: six more held ticks add none, the next adds one, and 56
		// further ticks give 8 shots of 10 each.
		Boot.hold(Boot.FIRE, 6);
		assertEquals("one shot in 7 ticks", 90, s.jeffpower);
		Boot.hold(Boot.FIRE, 1);
		assertEquals(80, s.jeffpower);
		Boot.hold(Boot.FIRE, 56);
		assertEquals(0, s.jeffpower);
		assertEquals(s.jeff, s.hitsprite);
		assertEquals(2, s.fightmode);
		Boot.tick(40);
		assertEquals(s.doorXpos, s.jeffXpos);
		assertEquals(s.doorYpos, s.jeffYpos);
		assertEquals("200 - 6 * level, one tick gone", 169, s.jeffreleasetime);
		assertEquals(100, s.jeffpower);
		assertEquals(0, s.fightmode);
		assertEquals(3, s.lives);

		meetJeff(s);
		// With zero power the fight is lost on the next tick, and the life goes 40 ticks later.
		s.playerpower = 0;
		Boot.tick(1);
		assertEquals(s.player, s.hitsprite);
		Boot.tick(40);
		assertEquals(2, s.lives);
		assertEquals("300 - 5 * level", 275, s.playerflashcounter);

		s.playerflashcounter = 0;
		s.lives = 1;
		meetJeff(s);
		s.playerpower = 0;
		// With one life left the lost fight ends in game over. Since the score is 0, FIRE after
		// the fade skips name entry.
		Boot.tick(41);
		assertEquals("game over", 30, s.mode);
		assertEquals(30, s.textmode);
		Boot.tick(60);
		assertEquals(0, s.fading);
		Boot.hold(Boot.FIRE, 1);
		assertEquals("score 0 goes back to the title", 72, s.mode);
		Boot.tick(1);
		assertEquals(10, s.mode);
	}
}
