package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * HUD renderer.
 * Draws the HUD panel with the current time and the best time,
 * each shown as minutes and two seconds digits.
 */
public class ClockDigitsRenderer extends ViewLayer {
    private Board board;
    private Image digitsImage;

    public ClockDigitsRenderer(Board board, Image digitsImage) {
        this.board = board;
        this.digitsImage = digitsImage;
    }

    public final void paint(Graphics g) {
        // Calculate current time digits
        int seconds = board.getSeconds();

        // Seconds part of the count, always below 60, e.g. 125 gives minutes 2 and digits 0 and 5.
        int s1 = seconds % 60;

        int[] time = {
            seconds / 60,
            (s1 / 10) % 10,
            s1 % 10
        };

        // Calculate best time digits
        int bestTime = SettingsStore.getInstance().getBestTime();

        // Best time is split into the same minutes, tens and units layout.
        int s2 = bestTime % 60;

        int[] bestDigits = {
            bestTime / 60,
            (s2 / 10) % 10,
            s2 % 10
        };

        // Draw the HUD background
        g.setClip(Layout.hudX, Layout.hudY, Layout.hudWidth, Layout.hudBarHeight);
        // The same image holds the panel. It is offset so only the panel area falls inside the
        // clip.
        g.drawImage(digitsImage, Layout.hudX - Layout.cursorSourceX, Layout.hudY - Layout.cursorSourceY, Graphics.LEFT | Graphics.TOP);

        // Draw first current time digit
        g.setClip(Layout.resultMinuteX, Layout.resultTimeY, Layout.digitWidth, Layout.digitHeight);
        // Digits sit side by side, each digitWidth wide, hudBarHeight below the top. Shifting left
        // by digit times width shows that digit, e.g. 3 with width 8 draws 24 pixels left.
        int x = Layout.resultMinuteX - (time[0] * Layout.digitWidth);
        int y = Layout.resultTimeY - Layout.hudBarHeight;
        g.drawImage(digitsImage, x, y, Graphics.LEFT | Graphics.TOP);

        // Draw first best time digit
        g.setClip(Layout.bestMinuteX, Layout.bestTimeY, Layout.digitWidth, Layout.digitHeight);
        x = Layout.bestMinuteX - (bestDigits[0] * Layout.digitWidth);
        y = Layout.bestTimeY - Layout.hudBarHeight;
        g.drawImage(digitsImage, x, y, Graphics.LEFT | Graphics.TOP);

        // Indices 1 and 2 are the seconds tens and units, placed one digit width apart.
        for (int i = 1; i < 3; i++) {
            // Draw rest of current time digits
            g.setClip(Layout.resultSecondsX + i * Layout.digitWidth, Layout.resultTimeY, Layout.digitWidth, Layout.digitHeight);
            x = (Layout.resultSecondsX + i * Layout.digitWidth) - time[i] * Layout.digitWidth;
            y = Layout.resultTimeY - Layout.hudBarHeight;
            g.drawImage(digitsImage, x, y, Graphics.LEFT | Graphics.TOP);

            // Draw rest of best time digits
            g.setClip(Layout.bestSecondsX + i * Layout.digitWidth, Layout.bestTimeY, Layout.digitWidth, Layout.digitHeight);
            x = (Layout.bestSecondsX + i * Layout.digitWidth) - bestDigits[i] * Layout.digitWidth;
            y = Layout.bestTimeY - Layout.hudBarHeight;
            g.drawImage(digitsImage, x, y, Graphics.LEFT | Graphics.TOP);
        }

        // Release any clip rect
        g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
    }
}
