/*
 * Shows remaining moves and remaining time, computed on each paint from the Board's counters
 * against maxMoves and maxSeconds, as sprite digits and as two vertical bars. With the defaults
 * the readouts go down from 999 moves and 9:59. Digit glyphs are digitWidth apart in digitsImage,
 * digit d at d*digitWidth, taken from the row below the bar strip, or from the next row down once
 * the value drops under 10. Each bar turns red under 10.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Heads-up display for move counter and timer visualization.
 * Shows remaining moves and remaining time as digits and as vertical bars.
 */
public class Hud extends ViewLayer {
	private Image digitsImage;
	private Board board;
	private int maxMoves = 999;
	private int maxSeconds = 599;

	/**
	 * Create HUD for given board and digit image.
	 * @param board The game board.
	 * @param digitsImage Image with digit glyphs.
	 */
	public Hud(Board board, Image digitsImage) {
		this.board = board;
		this.digitsImage = digitsImage;
	}

	public final void paint(Graphics g) {
		int moves = this.maxMoves - board.getMoveCount();
		// Three digits, hundreds first: 987 gives {9,8,7} and 5 gives {0,0,5}.
		int[] movesDigits = { moves / 100 % 10, moves / 10 % 10, moves % 10 };
		int seconds = this.maxSeconds - board.getSeconds();
		// One minute digit and two seconds digits: 125 gives {2,0,5}, shown as 2:05.
		int[] timeDigits = { seconds / 60, seconds % 60 / 10 % 10, seconds % 60 % 10 };

		g.setClip(Layout.hudX, Layout.hudY, Layout.hudWidth, Layout.hudBarHeight);
		g.drawImage(digitsImage, Layout.hudX - Layout.hudShiftX, Layout.hudY - Layout.hudShiftY,
				Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < 3; i++) {
			g.setClip(Layout.timerDigitX + i * Layout.digitWidth, Layout.timerDigitY,
					Layout.digitWidth, Layout.digitHeight);
			// Shifting the sheet left by digit*8 puts that glyph in the clip; digit 7 shifts by
			// 56.
			int digitShift = movesDigits[i] * Layout.digitWidth;
			int x = Layout.timerDigitX + i * Layout.digitWidth - digitShift;
			int y = Layout.timerDigitY - Layout.hudBarHeight
					- (moves < 10 ? Layout.digitHeight : 0);
			g.drawImage(digitsImage, x, y, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(Layout.minuteDigitX, Layout.minuteDigitY, Layout.digitWidth, Layout.digitHeight);
		int digitShift = timeDigits[0] * Layout.digitWidth;
		int y = Layout.minuteDigitY - Layout.hudBarHeight - (seconds < 10 ? Layout.digitHeight : 0);
		g.drawImage(digitsImage, Layout.minuteDigitX - digitShift, y, Graphics.TOP | Graphics.LEFT);
		// Starting at i=1 puts the seconds digits at 108 and 116, leaving a gap after the minute
		// digit at 96..103.
		for (int i = 1; i < 3; i++) {
			g.setClip(Layout.secondDigitsX + i * Layout.digitWidth, Layout.minuteDigitY,
					Layout.digitWidth, Layout.digitHeight);
			digitShift = timeDigits[i] * Layout.digitWidth;
			int x = Layout.secondDigitsX + i * Layout.digitWidth - digitShift;
			g.drawImage(digitsImage, x, y, Graphics.TOP | Graphics.LEFT);
		}
		g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance()
				.getHeight());

		// The bar ends at y 122 and grows upward with the remaining share: 500 of 999 moves gives
		// 50000/999 = 50, so it runs from y 72 to 122.
		int scoreHeight = 100 - 100 * moves / maxMoves;
		int scoreOffset = Layout.hudBarHeight + 6;
		if (moves < 10) {
			g.setColor(255, 0, 0);
		} else {
			g.setColor(0, 255, 0);
		}
		// Three adjacent one-pixel lines make a bar 3 pixels wide at x 5..7; the time bar sits at
		// x 120..122.
		g.drawLine(5, scoreOffset + scoreHeight, 5, scoreOffset + 100);
		g.drawLine(6, scoreOffset + scoreHeight, 6, scoreOffset + 100);
		g.drawLine(7, scoreOffset + scoreHeight, 7, scoreOffset + 100);

		scoreHeight = 100 - 100 * seconds / maxSeconds;
		if (seconds < 10) {
			g.setColor(255, 0, 0);
		} else {
			g.setColor(255, 255, 0);
		}
		g.drawLine(120, scoreOffset + scoreHeight, 120, scoreOffset + 100);
		g.drawLine(121, scoreOffset + scoreHeight, 121, scoreOffset + 100);
		g.drawLine(122, scoreOffset + scoreHeight, 122, scoreOffset + 100);
	}

	public final void setMaxMoves(int maxMoves) {
		this.maxMoves = maxMoves;
	}

	public final void setMaxSeconds(int maxSeconds) {
		this.maxSeconds = maxSeconds;
	}
}
