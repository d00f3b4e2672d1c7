/*
 * Paints the move count and the best score stored for the current level as two three-digit
 * readouts on a HUD bar, taking the bar and every digit glyph from one image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CounterRenderer extends ViewLayer {

    private Board board;
    private Image digits;
    
    public CounterRenderer(Board board, Image digits) {
        this.board = board;
        this.digits = digits;
    }

    public final void paint(Graphics g) {
        int moves = board.getMoveCount();
        // Hundreds, tens and units; counts above 999 lose their higher digits, so 1234 shows as
        // 234, and 7 shows as 007.
        int[] digs = new int[] {
            (moves / 100) % 10, (moves / 10) % 10, moves % 10
        };
        
        int record = SettingsStore.getInstance().getBestScore();
        int[] recordDigs = new int[] {
            (record / 100) % 10, (record / 10) % 10, record % 10
        };
        
        // The bar is the image's top hudBarHeight rows, drawn unshifted at the HUD origin.
        g.setClip(Layout.hudX, Layout.hudY, Layout.hudWidth, Layout.hudBarHeight);
        g.drawImage(digits, Layout.hudX, Layout.hudY, Graphics.LEFT | Graphics.TOP);
        for (int i = 0; i < 3; i++) {
            g.setClip(Layout.altTimerDigitX + Layout.digitWidth * i, Layout.altTimerDigitY, Layout.digitWidth, Layout.digitHeight);
            // Glyphs lie below the bar in the image, hence the upward shift by hudBarHeight; the
            // left shift of digitWidth times the digit picks the glyph.
            g.drawImage(digits, Layout.altTimerDigitX + Layout.digitWidth * i - Layout.digitWidth * digs[i], 
                    Layout.altTimerDigitY - Layout.hudBarHeight, Graphics.LEFT | Graphics.TOP);
            g.setClip(Layout.altMinuteDigitX + Layout.digitWidth * i, Layout.altMinuteDigitY, Layout.digitWidth, Layout.digitHeight);
            g.drawImage(digits, Layout.altMinuteDigitX + Layout.digitWidth * i - Layout.digitWidth * recordDigs[i], 
                    Layout.altMinuteDigitY - Layout.hudBarHeight, Graphics.LEFT | Graphics.TOP);
        }
        
        g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
    }

}
