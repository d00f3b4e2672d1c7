/*
 * Full-screen canvas that paints a stack of ViewLayers in the order added while it is shown, and
 * falls back to paintContent while suspended. Expected order: show() creates the layer list,
 * addLayer fills it, refresh or showNotify marks it shown, reset suspends it and paints once
 * synchronously, and release empties and drops the list.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class LayeredCanvas extends FullCanvas implements Lifecycle {
    
    private Vector layers;
    private boolean shown = false;
    private boolean suspended = false;
    
    public LayeredCanvas() {
        super();
    }
    
    public void addLayer(ViewLayer layer) {
        // Fails if called before show() or after release(), when the list is null.
        layers.addElement(layer);
    }
    
    public void release() {
        suspended = false;
        layers.removeAllElements();
        layers = null;
    }
    
    public void reset() {
        shown = false;
        suspended = true;
        // serviceRepaints makes the suspended frame paint before reset returns, ahead of any
        // release.
        repaint();
        serviceRepaints();
    }
    
    public void hideNotify() {
        shown = false;
    }
    
    public void show() {
        layers = new Vector();
    }

    public boolean isDisplayed() {
        return shown;
    }
    
    public void paint(Graphics g) {
        if (isDisplayed()) {
            for (int i = 0; i < layers.size(); i++) {
                ViewLayer layer = (ViewLayer) layers.elementAt(i);
                if (layer.isVisible()) {
                    layer.paint(g);
                }
            }
        } else if (suspended) {
            paintContent(g);
        }
    }
    
    public void paintContent(Graphics g) {
        
    }
    
    public void refresh() {
        shown = true;
    }
    public void showNotify() {
        shown = true;
    }
    
}
