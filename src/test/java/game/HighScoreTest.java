/*
 * Ends a game with 8500 points, above the lowest table entry, and types a name. It then checks the
 * ranked table both in the "Scores" store and in memory, and again after GetHighScore reloads it.
 */
package game;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class HighScoreTest {
	@Test
	public void nameEntryThenScoreTakesItsRank() throws Exception {
		gamecanvas s = Boot.title();
		// game over with a score above the sixth entry
		s.score = 8500;
		s.mode = 30;
		s.textmode = 30;
		s.fading = 0;
		Boot.hold(Boot.FIRE, 1);
		// 803 is name entry, reached because the score beats the sixth entry.
		assertEquals(803, s.mode);

		// DOWN steps forward through 0 to 9, then A to Z, and wraps from Z to 0; UP steps back.
		// Ten DOWNs from Z reach 9, and one more gives A.
		Boot.hold(Boot.UP, 1);
		assertEquals("up from '0' and below wraps to Z", 'Z', s.playerName.charAt(0));
		Boot.hold(Boot.DOWN, 1);
		assertEquals("Z wraps to 0", '0', s.playerName.charAt(0));
		Boot.hold(Boot.UP, 1);
		assertEquals('Z', s.playerName.charAt(0));
		Boot.hold(Boot.DOWN, 1);
		for (int i = 0; i < 9; i++) {
			Boot.hold(Boot.DOWN, 1);
		}
		assertEquals('9', s.playerName.charAt(0));
		Boot.hold(Boot.DOWN, 1);
		assertEquals('A', s.playerName.charAt(0));
		Boot.hold(Boot.UP, 1);
		assertEquals('9', s.playerName.charAt(0));

		// The cursor stops at both ends of the seven-letter name: LEFT stays at 0, and eight
		// RIGHTs stop at 6.
		Boot.hold(Boot.LEFT, 1);
		assertEquals(0, s.arrow_x);
		for (int i = 0; i < 8; i++) {
			Boot.hold(Boot.RIGHT, 1);
		}
		assertEquals(6, s.arrow_x);
		Boot.hold(Boot.UP, 1);
		Boot.hold(Boot.LEFT, 1);
		assertEquals(5, s.arrow_x);
		assertEquals("9.....Z", s.playerName);

		// The left soft key stores the name. 8500 ranks third and the lowest entry drops out, so
		// six records remain.
		Boot.hold(Boot.SOFT_LEFT, 1);
		assertEquals(72, s.mode);
		String[] names = { "FRUNNY", "MINKA", "9.....Z", "ODO", "ZAPP", "RUBEN" };
		int[] points = { 10000, 9000, 8500, 8000, 6000, 2000 };
		Boot.assertScores(names, points);
		// what GetHighScore reads back is what was written
		Arrays.fill(s.highscoreplayers, "");
		Arrays.fill(s.highscorepoints, 0);
		s.GetHighScore();
		Boot.assertScores(names, points);
	}
}
