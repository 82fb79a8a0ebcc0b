/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui.DirectUtils), which no registry serves.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {
	/**
	 * Draws on g through MIDP 2.0 drawRegion. Nokia rotations turn counter-clockwise, MIDP ones
	 * clockwise.
	 */
	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				int transform;
				switch (manipulation) {
				case DirectGraphics.FLIP_HORIZONTAL:
					transform = Sprite.TRANS_MIRROR;
					break;
				case 90:
					transform = Sprite.TRANS_ROT270;
					break;
				case 180:
					transform = Sprite.TRANS_ROT180;
					break;
				case 270:
					transform = Sprite.TRANS_ROT90;
					break;
				default:
					// Combined flags and FLIP_VERTICAL draw unturned here, unlike Nokia, which
					// applies them.
					transform = Sprite.TRANS_NONE;
				}
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
			}
		};
	}

	/**
	 * A new mutable image filled with argb. MIDP mutable images are opaque, so the alpha byte is
	 * dropped.
	 */
	public static Image createImage(int width, int height, int argb) {
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		g.setColor(argb & 0xffffff);
		g.fillRect(0, 0, width, height);
		return image;
	}
}
