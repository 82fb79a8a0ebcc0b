/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.sound.Sound), which no registry serves.
 * The tone player is a device: this one keeps the tune and its state and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {
	public static final int FORMAT_TONE = 1;

	private byte[] data;
	private boolean playing;

	public Sound(byte[] data, int type) {
		init(data, type);
	}

	public void init(byte[] data, int type) {
		this.data = data;
		playing = false;
	}

	public void play(int loops) {
		playing = true;
	}

	public void stop() {
		playing = false;
	}
}
