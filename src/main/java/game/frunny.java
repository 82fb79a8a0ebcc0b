/*
 * Runs the game as a MIDlet: startApp shows the canvas built in the constructor, and destroyApp,
 * also reached through exitRequested, closes the high-score store, cancels the canvas timer, then
 * reports destruction.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet main class.
 */

public class frunny extends MIDlet {
	private Display display;
	private gamecanvas screen;

	public boolean started = false;

	public frunny() {
		screen = new gamecanvas(this);
	}

	public void startApp() throws MIDletStateChangeException {
		// startApp can run again after a pause, so the Display is fetched only once.
		if (display == null) {
			display = Display.getDisplay(this);
		}
		display.setCurrent(screen);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		// Close failures are swallowed so the timer is still cancelled and destruction still
		// reported.
		try {
			gamecanvas.HighScore.closeRecordStore();
		} catch (Exception e) {
		}

		screen.animTimer.cancel();
		notifyDestroyed();
	}

	public void hideNotify() {
	}

	public void showNotify() {
		display.setCurrent(screen);
	}

	public void exitRequested() {
		destroyApp(false);
	}
}
