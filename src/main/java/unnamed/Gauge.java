/*
 * Draws a settings panel from one sprite sheet: a slider background, two side arrows when frame is
 * 1, a five-step level bar, a bottom cap and a counter tile. Level and tile set are read from
 * SettingsStore on every paint, so frame is its only own state. Each piece sets a clip rectangle
 * and draws the whole sheet shifted by that piece's source offset, so only the wanted region
 * shows; the clip is reset to the full screen at the end so later layers are not cut off.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Slider element drawn from a sprite sheet; frame 1 also draws the side arrows.
 */
public class Gauge extends ViewLayer {
	private int frame = 0;
	private Image sprite;

	public Gauge(Image sprite) {
		this.sprite = sprite;
	}

	public final int getFrame() {
		return frame;
	}

	public final void paint(Graphics g) {
		int value = SettingsStore.getInstance().getLevel();
		int tileSet = SettingsStore.getInstance().getTileSet();
		int x = Layout.sliderX;
		// frame moves this background down one sliderHeight per step: frame 0 draws at y 40, frame
		// 1 at y 72.
		int y = Layout.sliderY + frame * Layout.sliderHeight;
		g.setClip(x, y, Layout.sliderWidth, Layout.sliderHeight);
		// The compound assignments change x and y, but both are reset before their next use.
		g.drawImage(sprite, x -= Layout.sliderOffsetX, y -= Layout.sliderOffsetY,
				Graphics.TOP | Graphics.LEFT);
		if (frame == 1) {
			x = Layout.badgeX;
			y = Layout.iconRowY;
			g.setClip(x, y, Layout.arrowWidth, Layout.arrowHeight);
			g.drawImage(sprite, x -= Layout.iconX, y -= Layout.iconY, Graphics.TOP | Graphics.LEFT);
			x = Layout.badgeX2;
			y = Layout.iconRowY;
			g.setClip(x, y, Layout.arrowWidth, Layout.arrowHeight);
			// The right arrow is read from the region one arrowWidth to the right of the left
			// arrow, at source x 233.
			g.drawImage(sprite, x - (Layout.iconX + Layout.arrowWidth), y - Layout.iconY,
					Graphics.TOP | Graphics.LEFT);
		}
		x = Layout.sliderX;
		y = Layout.sliderY;
		// The top half of the slider height, 16 pixels, holds the thumb strip.
		g.setClip(x, y, Layout.sliderWidth, Layout.sliderHeight / 2);
		g.drawImage(sprite, x - Layout.thumbX, y - Layout.thumbY, Graphics.TOP | Graphics.LEFT);
		x = Layout.sliderX;
		y = Layout.sliderY + Layout.sliderHeight / 2;
		for (int i = 0; i < 5; i++) {
			g.setClip(x, y, Layout.stepWidth, Layout.stepHeight);
			// The highlighted step is the one at index level minus 4, so level 6 lights i=2, read
			// from source x 160+32=192; a level outside 4..8 lights none.
			if (i == value - 4) {
				g.drawImage(sprite, x - Layout.stepOffsetX2 - i * Layout.stepWidth, y
						- Layout.stepOffsetY2, Graphics.TOP | Graphics.LEFT);
			} else {
				g.drawImage(sprite, x - Layout.stepOffsetX - i * Layout.stepWidth, y
						- Layout.stepOffsetY, Graphics.TOP | Graphics.LEFT);
			}
			x += Layout.stepWidth;
		}
		x = Layout.sliderX;
		// The cap sits one full sliderHeight below sliderY, under the step row.
		y = Layout.sliderY + Layout.sliderHeight;
		g.setClip(x, y, Layout.sliderWidth, Layout.sliderHeight / 2);
		g.drawImage(sprite, x -= Layout.capOffsetX, y -= Layout.capOffsetY,
				Graphics.TOP | Graphics.LEFT);

		x = Layout.titleX;
		y = Layout.titleY;
		g.setClip(x, y, Layout.counterWidth, Layout.counterHeight);
		// tileSet selects a counter frame counterWidth pixels wide in the sprite; for example,
		// tileSet 2 shifts the source left by 96.
		g.drawImage(sprite, x - (Layout.counterOffsetX + Layout.counterWidth * tileSet), y
				- Layout.counterY, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance()
				.getHeight());
	}

	public final void setFrame(int frame) {
		this.frame = frame;
	}
}
