package game;

import com.nokia.mid.sound.Sound;

/**
 * Plays a tune through the Nokia UI sound API.
 */
class NokiaContinuousTunePlayer extends ContinuousTunePlayer {
	private volatile boolean isPaused = false;

	private Sound sound = null;
	private byte[] music = null;

	protected NokiaContinuousTunePlayer() {
		try {
			// On a bad hex string the player keeps null music, and playContinuously then does
			// nothing.
			music = convertHexToBinary("024A3A804020242800");
		} catch (Exception e) {
			music = null;
		}
	}

	/**
	 * Temporarily stop any player.
	 */
	void pause() {
		// The flag is set before stopping so a concurrent playContinuously call will not restart
		// the tune.
		synchronized (this) {
			isPaused = true;
		}
		if (sound != null) {
			sound.stop();
		}
	}

	/**
	 * Start again a previously stopped player.
	 * 
	 */
	void resume() {
		synchronized (this) {
			isPaused = false;
		}
		if (sound != null) {
			sound.play(1);
		}
	}

	/**
	 * Play the tune once from the beginning, unless paused.
	 */
	synchronized void playContinuously() {
		if (!isPaused && music != null) {
			try {
				// One Sound object is reused; an existing one is stopped and re-initialised rather
				// than replaced.
				if (sound == null) {
					sound = new Sound(music, Sound.FORMAT_TONE);
				} else {
					sound.stop();
					sound.init(music, Sound.FORMAT_TONE);
				}
				sound.play(1);
			} catch (Exception e) {
			}
		}
	}

	private static byte[] convertHexToBinary(String hexData) throws Exception {
		if (hexData.length() % 2 != 0) {
			throw new Exception("Must be an even number of hex digits");
		}

		// Two hex digits per byte, e.g. "4A" gives 0x4A; values above 0x7F wrap negative in the
		// cast.
		byte[] binaryData = new byte[hexData.length() / 2];

		for (int i = 0; i < binaryData.length; i++) {
			String byteStr = hexData.substring(i * 2, i * 2 + 2);
			// Integer.parseInt would otherwise accept a leading minus sign
			if (byteStr.charAt(0) == '-') {
				throw new Exception("Invalid hex digit: -");
			}
			int value;

			try {
				value = Integer.parseInt(byteStr, 16);
			} catch (NumberFormatException e) {
				throw new Exception("Invalid hex digits: " + byteStr);
			}

			binaryData[i] = (byte) value;
		}

		return binaryData;
	}
	
	void setTune(String tune) throws Exception {
		// Replaces music only after the whole string parses; takes effect on the next
		// playContinuously.
		music = convertHexToBinary(tune);
	}
}
