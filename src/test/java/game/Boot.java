package game;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots the MIDlet in MicroEmulator's headless host once per test JVM, stops its timer and lets a
 * test drive the game loop tick by tick.
 */
final class Boot {
	// MicroEmulator's key codes
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	/**
	 * One screen serves every test in the JVM, so each test starts in whatever mode the previous
	 * one left.
	 */
	static gamecanvas screen;

	/**
	 * Only the first call boots the host; later calls return the same screen.
	 */
	static synchronized gamecanvas start() throws InterruptedException {
		if (screen == null) {
			// The arguments keep record stores in memory and load the MIDlet with the system class
			// loader.
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "game.frunny" });
			frunny midlet = (frunny) MIDletBridge.getCurrentMIDlet();
			// The host shows the screen from its own thread.
			for (int wait = 0; screen == null && wait < 100; wait++) {
				// The loop polls up to 100 times, 50 ms apart. If the screen never shows, screen
				// stays null and the schedule below throws.
				Thread.sleep(50);
				screen = (gamecanvas) Display.getDisplay(midlet).getCurrent();
			}
			// Cancelled from a task on the timer's own thread, so no DoAll is running afterwards.
			final CountDownLatch stopped = new CountDownLatch(1);
			screen.animTimer.schedule(new TimerTask() {
				public void run() {
					screen.animTimer.cancel();
					stopped.countDown();
				}
			}, 0);
			// The latch stays closed until the cancel has run, so from here on only the test calls
			// DoAll.
			stopped.await();
		}
		return screen;
	}

	static void tick(int ticks) {
		for (int t = 0; t < ticks; t++) {
			screen.DoAll();
		}
	}

	/** Holds a key down for that many ticks. */
	static void hold(int keyCode, int ticks) {
		screen.keyPressed(keyCode);
		tick(ticks);
		screen.keyReleased(keyCode);
	}

	/** Ticks until the game reaches that mode, at most limit ticks. */
	static void tickUntilMode(int mode, int limit) {
		for (int t = 0; screen.mode != mode && t < limit; t++) {
			screen.DoAll();
		}
	}

	/** To the title: through the splash and a key after boot, else as after a game's end. */
	static gamecanvas title() throws InterruptedException {
		start();
		// Modes 0, 70 and 71 are the splash: 70 ticks reach the waiting title picture, and a key
		// ends it.
		if (screen.mode == 0 || screen.mode == 70 || screen.mode == 71) {
			tick(70);
			hold(FIRE, 1);
		} else {
			screen.mode = 72;
		}
		// Mode 72 turns into the title, mode 10, on this tick.
		tick(1);
		return screen;
	}

	/** A new game from the title with the left soft key, up to play in level 0. */
	static gamecanvas newGame() throws InterruptedException {
		title();
		hold(SOFT_LEFT, 1);
		// From the title, a new game reaches play in 68 ticks: 17 for the fader, then 51 for
		// get-ready.
		tickUntilMode(20, 100);
		return screen;
	}

	/** Loads level lv behind the closed fader, as the game does at a level's end, up to play. */
	static void playLevel(int lv) {
		screen.level = lv;
		screen.lastlevelnr = -1;
		screen.faderdir = 1;
		// 68 is the fader's closed position.
		screen.faderypos = 68;
		screen.mode = 15;
		tickUntilMode(20, 100);
	}

	/** The six records of the "Scores" store, and the table the game holds, are these. */
	static void assertScores(String[] names, int[] points) throws Exception {
		RecordStore scores = RecordStore.openRecordStore("Scores", false);
		assertEquals(6, scores.getNumRecords());
		for (int i = 0; i < 6; i++) {
			// Record ids start at 1. Each record is a UTF name followed by an int.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(scores.getRecord(i + 1)));
			assertEquals(names[i], in.readUTF());
			assertEquals(points[i], in.readInt());
			assertEquals(names[i], screen.highscoreplayers[i]);
			assertEquals(points[i], screen.highscorepoints[i]);
		}
	}
}
