package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * View layer for drawing a full-screen image.
 */
public class ImageLayer extends ViewLayer {
	private Image image;

	/**
	 * Create a layer for drawing an image.
	 * @param image The image to draw.
	 */
	public ImageLayer(Image image) {
		this.image = image;
	}

	public void paint(Graphics g) {
		// Draws at the top-left corner without scaling; anything beyond the screen is clipped.
		g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}
