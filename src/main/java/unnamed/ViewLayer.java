/*
 * Base for drawable layers: subclasses supply paint, and each layer carries a visibility flag that
 * starts true.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Game visual layer.
 */
public abstract class ViewLayer {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public abstract void paint(Graphics g);

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
