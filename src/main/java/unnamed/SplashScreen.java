/*
 * Shows a start-up logo that opens as two strips moving out from the middle, then moves on to the
 * menu screen. show loads the image and resets the offset, and refresh starts both a five-second
 * timer and an animation thread. The thread raises logoOffset by 2 every 20 ms and repaints until
 * it reaches half the screen height. A key press while visible, or the timer firing, shows screen
 * 1; reset cancels the timer and stops the thread's loop.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen extends FullCanvas implements Lifecycle {
    private Image logo;
    private Timer timer;
    private int screenWidth;
    private int screenHeight;
    private boolean running = false;
    private Thread animator;
    private int logoOffset;
    /**
     * Set in refresh and cleared in reset; keys and painting are ignored while false.
     */
    private boolean visible = false;

    //region Getters/Setters
    public static void finishSplash(SplashScreen obj) {
        obj.goToMenu();
    }

    public static boolean isRunning(SplashScreen obj) {
        return obj.running;
    }

    public static int getLogoOffset(SplashScreen obj) {
        return obj.logoOffset;
    }

    public static void setRunning(SplashScreen obj, boolean value) {
        obj.running = value;
    }

    public static void setLogoOffset(SplashScreen obj, int offset) {
        obj.logoOffset = offset;
    }

    public static int getScreenHeight(SplashScreen obj) {
        return obj.screenHeight;
    }
    //endregion

    public void release() {
        this.logo = null;
    }

    /**
     * Cancelling stops a later jump to the menu, and clearing running ends the animation loop.
     */
    public void reset() {
        this.visible = false;
        this.timer.cancel();
        this.timer = null;
        this.running = false;
    }

    public void show() {
        this.logo = Utils.loadImage("dms_logo.png");
        this.screenWidth = getWidth();
        this.screenHeight = getHeight();
        // Starting below zero gives ten frames of black before the logo opens, as -20 reaches 0 in
        // steps of 2.
        this.logoOffset = -20;
    }

    public void keyPressed(int keyCode) {
        if (!this.visible)
            return;
        goToMenu();
    }

    public void paint(Graphics g) {
        if (!this.visible || this.logo == null)
            return;
        // A negative offset paints black, and half the height or more paints the whole logo.
        // Between them only two 2-pixel rows are drawn, moving out from the middle: height 208 and
        // offset 30 draw rows 74 and 134.
        if (this.logoOffset < 0) {
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        } else if (this.logoOffset >= this.screenHeight / 2) {
            g.setClip(0, 0, this.screenWidth, this.screenHeight);
            g.drawImage(this.logo, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(0, this.screenHeight / 2 - this.logoOffset, this.screenWidth, 2);
            g.drawImage(this.logo, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, this.screenHeight / 2 + this.logoOffset, this.screenWidth, 2);
            g.drawImage(this.logo, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void refresh() {
        // The timer shows the menu after five seconds even if the animation is still running.
        TimerTask task = new TimerTask() {
            private final SplashScreen splash;

            {
                this.splash = SplashScreen.this;
            }

            public void run() {
                this.splash.finishSplash(this.splash);
            }
        };
        this.timer = new Timer();
        this.timer.schedule(task, 5000L);
        this.visible = true;
        this.running = true;
        this.animator = new Thread() {
            private final SplashScreen splash;

            {
                this.splash = SplashScreen.this;
            }

            public void run() {
                try {
                    // Each pass repaints and waits for it, then advances the offset; reaching half
                    // the height stops the loop after one final repaint.
                    while (this.splash.isRunning(this.splash)) {
                        this.splash.repaint();
                        this.splash.serviceRepaints();
                        Thread.sleep(20L);
                        this.splash.setLogoOffset(this.splash, this.splash.getLogoOffset(this.splash) + 2);
                        if (this.splash.getLogoOffset(this.splash) >= this.splash.getScreenHeight(this.splash) / 2) {
                            this.splash.setRunning(this.splash, false);
                            this.splash.repaint();
                        }
                    }
                } catch (InterruptedException ie) {
                }
            }
        };
        this.animator.start();
    }

    private void goToMenu() {
        ScreenManager.getInstance().showScreen(1);
    }
}
