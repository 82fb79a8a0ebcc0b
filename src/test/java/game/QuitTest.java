/*
 * Picks the quit row of the options menu and checks the shutdown. The host is told
 * notifyDestroyed, then destroyMIDletContext, the high-score store is closed and the animation
 * timer is cancelled.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

public class QuitTest {
	@Test
	public void quitClosesScoresStopsTimerAndTellsHost() throws Exception {
		gamecanvas s = Boot.start();
		// MicroEmulator ends the JVM when the MIDlet is destroyed: the test takes those calls.
		final List<String> told = new ArrayList<String>();
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		// Every other method is passed through to the saved host unchanged.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
				new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
					if (method.getName().equals("notifyDestroyed") || method.getName().equals("destroyMIDletContext")) {
						told.add(method.getName());
						return null;
					}
					return method.invoke(host, args);
				}));
		// Boot cancelled the first timer, so a fresh one lets the test see quitting cancel it.
		s.animTimer = new Timer();
		Boot.title();
		Boot.hold(Boot.SOFT_RIGHT, 1);
		// Four DOWNs move the cursor from row 1 to row 5.
		for (int row = 1; row < 5; row++) {
			Boot.hold(Boot.DOWN, 1);
		}
		Boot.hold(Boot.FIRE, 1);
		assertEquals(900, s.mode);
		// The quit itself runs on the tick after mode 900 is set.
		Boot.tick(1);

		assertEquals("[notifyDestroyed, destroyMIDletContext]", told.toString());
		// Any call on a closed store throws RecordStoreNotOpenException, which is the passing case
		// here.
		try {
			gamecanvas.HighScore.getNumRecords();
			fail("record store still open");
		} catch (RecordStoreNotOpenException closed) {
		}
		// Timer.schedule throws IllegalStateException once its timer is cancelled.
		try {
			s.animTimer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("timer still running");
		} catch (IllegalStateException cancelled) {
		}
	}
}
