/*
 * Paints a full-screen text panel in one of four modes: 0 shows the multiplier and the move and
 * time limits, 1 a running count beside the total score, and 2 and 3 the results, differing only
 * in the title line. showCount, finish, showResult and reset pick the mode; paint reads live
 * values from GameController's score counter and SettingsStore each time.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class StatsPanel extends ViewLayer {
    
    /**
     * Mode chosen by the show, finish and reset methods; a value outside 0 to 3 paints only the
     * background.
     */
    private int mode;
    private int count;
    
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private int width;
    private int height;
    private int leftX;
    private int centerX;
    private int rightX;
    private int top;
    
    private int lineSpacing;
    
    public StatsPanel() {
        mode = 0;
        count = 0;
        width = ScreenManager.getInstance().getWidth();
        height = ScreenManager.getInstance().getHeight();
        leftX = 12;
        // Right-aligned values end 12 pixels from the right edge, mirroring the left margin.
        rightX = width - leftX;
        centerX = width / 2;
        
        lineSpacing = 16;
        // Four 16-pixel rows from top fill 64 pixels around the middle: a 208-pixel-high screen
        // gives top 72 and rows at 72, 88, 104 and 120.
        top = height / 2 - lineSpacing * 2;
    }
    
    public final void showCount(int count) {
        mode = 1;
        this.count = count;
    }
    
    /**
     * Formats seconds as m:ss: 125 gives "2:05" and 599 gives "9:59"; minutes are not capped, so
     * 3600 gives "60:00".
     */
    private final static String formatTime(int seconds) {
        StringBuffer sb = new StringBuffer();
        sb.append(seconds / 60).append(":");
        int secs = (seconds % 60);
        if (secs < 10) {
            sb.append(0);
        }
        sb.append(secs);
        return sb.toString();
    }
    
    public final void showResult() {
        mode = 3;
    }
    
    public final void paint(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // Covers the screen with one colour set through DirectGraphics before the text is drawn in
        // green.
        dg.setARGBColor(Utils.packColor(159, 0, 0, 0));
        g.fillRect(0, 0, width, height);
        g.setColor(0, 0xff, 0);
        g.setFont(font);
        
        switch (mode) {
            case 0:
                drawIdle(g);
                break;
            case 1:
                drawCounting(g);
                break;
            case 3:
                drawResults(g);
                break;
            case 2:
                drawResults(g);
                break;
        }
    }
    
    private final void drawResults(Graphics g) {
        ScoreCounter scoreCounter = GameController.getScoreCounter();
        String title;
        if (mode == 3) {
            title = Utils.getLine(12);
        } else {
            title = Utils.getLine(11);
        }
        g.drawString(title, centerX, top, Graphics.TOP | Graphics.HCENTER);
        g.drawString(Utils.getLine(10), leftX, top + 2 * lineSpacing, Graphics.TOP | Graphics.LEFT);
        g.drawString(Utils.getLine(13), leftX, top + 3 * lineSpacing, Graphics.TOP | Graphics.LEFT);
        // A total equal to the best combo also counts; the red colour then stays set for the two
        // numbers drawn after it.
        if (scoreCounter.getTotalScore() >= SettingsStore.getInstance().getBestCombo()) {
            g.setColor(0xff, 0, 0);
            g.drawString(Utils.getLine(14), centerX, top + lineSpacing, Graphics.TOP | Graphics.HCENTER);
        }
        g.drawString(String.valueOf(scoreCounter.getTotalScore()), rightX, top + 2 * lineSpacing, Graphics.TOP | Graphics.RIGHT);
        g.drawString(String.valueOf(SettingsStore.getInstance().getBestCombo()), rightX, top + 3 * lineSpacing, Graphics.TOP | Graphics.RIGHT);
    }
    
    private final void drawIdle(Graphics g) {
        ScoreCounter scoreCounter = GameController.getScoreCounter();
        // The title line ends with the current multiplier after a space.
        g.drawString(Utils.getLine(5) + " " + scoreCounter.getMultiplier(), centerX, top, Graphics.TOP | Graphics.HCENTER);
        g.drawString(Utils.getLine(6), leftX, top + 2 * lineSpacing, Graphics.TOP | Graphics.LEFT);
        g.drawString(String.valueOf(scoreCounter.getMoveLimit()), rightX, top + 2 * lineSpacing, Graphics.TOP | Graphics.RIGHT);
        g.drawString(Utils.getLine(7), leftX, top + 3 * lineSpacing, Graphics.TOP | Graphics.LEFT);
        g.drawString(formatTime(scoreCounter.getTimeLimit()), rightX, top + 3 * lineSpacing, Graphics.TOP | Graphics.RIGHT);
    }
    
    private final void drawCounting(Graphics g) {
        ScoreCounter scoreCounter = GameController.getScoreCounter();
        g.drawString(Utils.getLine(8), centerX, top, Graphics.TOP | Graphics.HCENTER);
        g.drawString(Utils.getLine(9), leftX, top + 2 * lineSpacing, Graphics.TOP | Graphics.LEFT);
        // count is the value last passed to showCount, drawn as given.
        g.drawString(String.valueOf(count), rightX, top + 2 * lineSpacing, Graphics.TOP | Graphics.RIGHT);
        g.drawString(Utils.getLine(10), leftX, top + 3 * lineSpacing, Graphics.TOP | Graphics.LEFT);
        g.drawString(String.valueOf(scoreCounter.getTotalScore()), rightX, top + 3 * lineSpacing, Graphics.TOP | Graphics.RIGHT);
    }
    
    public final void reset() {
        mode = 0;
    }
    
    public final void finish() {
        mode = 2;
    }
}
