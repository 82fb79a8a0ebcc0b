/*
 * Checks level 0's pickups. Each one turns its tile into floor with mask 80. The time bonus stops
 * the clock and refills it, and power-ups refill power.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PickupTest {
	private static void assertFloor(gamecanvas s, int x, int y, int tile) {
		assertEquals(80, s.maskdata[y * s.levelbreite + x]);
		assertEquals(tile, s.leveldata[y * s.levelbreite + x]);
	}

	@Test
	public void timeBonusStopsAndRefillsClockPowerUpsRefillPower() throws Exception {
		gamecanvas s = Boot.newGame();
		// level 0: time bonus (9,3), power-ups (14,1) and (13,6), start (9,5)
		Boot.hold(Boot.UP, 14);
		assertEquals(1, s.timeup);
		assertFloor(s, 9, 3, 1);
		s.leveltime = 50;
		Boot.tick(30);
		// After the stop, leveltime climbs from 50 to 80 in 30 ticks, one a tick.
		assertEquals("the clock stops and rises back", 80, s.leveltime);

		s.playerpower = 50;
		Boot.hold(Boot.RIGHT, 40);
		Boot.hold(Boot.UP, 16);
		assertEquals(1, s.powerup);
		assertFloor(s, 14, 1, 1);
		Boot.tick(10);
		assertEquals(61, s.playerpower);

		Boot.hold(Boot.LEFT, 8);
		Boot.hold(Boot.DOWN, 33);
		// The second power-up leaves tile 2 where the first left 1.
		assertFloor(s, 13, 6, 2);
		assertEquals("the refill starts again", 99, s.powerup_pointscounter);
	}
}
