/*
 * Singleton that keeps up to eight displayables by index and switches the device Display between
 * them. showScreen resets and releases an outgoing Lifecycle screen, calls show() on the incoming
 * one before making it current and refresh() after; an index with nothing registered follows a
 * fallback chain. setDisplay must be called before showScreen or shutdown.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class ScreenManager {

    private static ScreenManager instance;
        
    private Display display;
    private Displayable[] screens;
        
    private int width;
    private int height;
    
    public ScreenManager() {
        screens = new Displayable[8];
        
        // The screen size is read once from a throwaway full-screen canvas that is never shown, so
        // its paint does nothing.
        FullCanvas initializingCanvas = new FullCanvas() {
            
            public void paint(Graphics g) {
                
            }
            
        };
        width = initializingCanvas.getWidth();
        height = initializingCanvas.getHeight();
        initializingCanvas = null;
    }
    
    public void shutdown() {
        if (display.getCurrent() instanceof Lifecycle) {
            Lifecycle view = (Lifecycle) display.getCurrent();
            view.reset();
            view.release();
        }
        screens = null;
    }
    
    /**
     * Unregistered screens fall through a chain that ends at 2: for example 7 tries 6, then 1,
     * then 2, and gives up if 2 is unregistered too.
     */
    private int fallbackFor(int screen) {
        switch (screen) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return -1;
            case 3:
                return 4;
            case 4:
                return 1;
            case 5:
                return 1;
            case 6:
                return 1;
            case 7:
                return 6;
            default:
                return -1;
        }
    }

    public int getHeight() {
        return height;
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public int getWidth() {
        return width;
    }
    
    public void setScreen(int screen, Displayable view) {
        screens[screen] = view;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public void showScreen(int display) {
        if (screens[display] != null) {
            // Returning early keeps the current screen from being reset and released while it is
            // on display.
            if (this.display.getCurrent() == screens[display]) {
                return;
            }
            if (this.display.getCurrent() instanceof Lifecycle) {
                Lifecycle old = (Lifecycle) this.display.getCurrent();
                old.reset();
                old.release();
            }
            System.gc();
            Lifecycle lc = null;
            // show() runs before setCurrent so a LayeredCanvas has its layers before the first
            // paint; refresh() afterwards marks it shown.
            if (screens[display] instanceof Lifecycle) {
                lc = (Lifecycle) screens[display];
                lc.show();
            }
            this.display.setCurrent(screens[display]);
            if (lc != null) {
                lc.refresh();
            }
        } else {
            int fallback = fallbackFor(display);
            // A chain ending in -1 leaves the current screen as it is.
            if (fallback == -1) {
                
            } else {
                showScreen(fallback);
            }

        }
    }
    
}
