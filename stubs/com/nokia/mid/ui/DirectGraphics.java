/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui.DirectGraphics), which no registry
 * serves.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Nokia drawing on top of a Graphics. manipulation is 0, FLIP_HORIZONTAL or a counter-clockwise
 * rotation of 90, 180 or 270.
 */
public interface DirectGraphics {
	int FLIP_HORIZONTAL = 8192;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
