package unnamed;

import com.torbetec.mage.em.TSLEMMidlet;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TopScoresScreen extends LayeredCanvas {
	private Image image;
	private TSLEMMidlet midlet;

	public TopScoresScreen(TSLEMMidlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * Minutes are not capped: 125 gives "2:05" and 3700 gives "61:40".
	 */
	public static String formatTime(int seconds) {
		StringBuffer b = new StringBuffer(String.valueOf(seconds / 60) + ":");
		if (seconds % 60 < 10) {
			// Seconds below 10 get a leading zero, so 7 seconds reads "0:07".
			b.append(0);
		}
		b.append(seconds % 60);
		return b.toString();
	}

	public void release() {
		super.release();
		image = null;
	}

	public void show() {
		super.show();

		image = Utils.loadImage("topscores.png");

		addLayer(new ImageLayer(image));
		addLayer(new ViewLayer() {
			private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

			public final void paint(Graphics graphics) {
				graphics.setFont(font);
				graphics.setColor(0, 255, 0);
				graphics.drawString(Utils.getLine(16), 36, 28, Graphics.HCENTER | Graphics.BOTTOM);
				graphics.drawString(Utils.getLine(17), 73, 28, Graphics.HCENTER | Graphics.BOTTOM);
				graphics.drawString(Utils.getLine(18), 110, 28, Graphics.HCENTER | Graphics.BOTTOM);
				SettingsStore settings = SettingsStore.getInstance();
				// The old level is kept because this loop changes the shared store's level;
				// restoring it afterwards leaves it as other screens expect.
				int oldLevel = settings.getLevel();
				for (int level = 4; level < 9; level++) {
					settings.setLevel(level);
					// Rows are 16 pixels apart and anchored at their bottom edge: level 4 at y 44,
					// level 8 at y 108.
					graphics.drawString(String.valueOf(level), 9, 44 + (level - 4) * 16,
							Graphics.HCENTER | Graphics.BOTTOM);
					graphics.drawString(String.valueOf(settings.getBestScore()), 36, 44
							+ (level - 4) * 16, Graphics.HCENTER | Graphics.BOTTOM);
					graphics.drawString(formatTime(settings.getBestTime()), 73, 44 + (level - 4)
							* 16, Graphics.HCENTER | Graphics.BOTTOM);
					graphics.drawString(String.valueOf(settings.getBestCombo()), 110,
							44 + (level - 4) * 16, Graphics.HCENTER | Graphics.BOTTOM);
				}
				settings.setLevel(oldLevel);
			}
		});
	}

	public void keyPressed(int keyCode) {
		// Keys are ignored unless this screen is on display.
		if (!isDisplayed()) {
			return;
		}
		// The two key checks are independent: there is no else between them.
		if (keyCode == FullCanvas.KEY_END) {
			midlet.exit();
		}
		if (keyCode == FullCanvas.KEY_SOFTKEY2) {
			ScreenManager.getInstance().showScreen(1);
		}
	}

	public void refresh() {
		super.refresh();
		// Repainting makes the text layer read the stored records again.
		repaint();
	}
}
