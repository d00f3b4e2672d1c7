package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Colourful background renderer.
 * Draws gradient square track around the board.
 */
public class ColorGridRenderer extends ViewLayer {
    private Board board;

    public ColorGridRenderer(Board board) {
        this.board = board;
    }

    public final void paint(Graphics g) {
        // Calculate layout and setup colors
        int boardSize = board.getSize();

        // Board size 4 maps to index 0 of the layout tables, so smaller sizes index out of range.
        int sizeIdx = boardSize - 4;
        int spacing = Layout.cellSizes[sizeIdx];
        int boardOffset = Layout.boardOffsets[sizeIdx];
        int padding = Layout.boardMargin;
        int cellSize = spacing * boardSize;
        // boardOffset must exceed 1, or capHalf is zero and the colour divisions below throw.
        int capHalf = boardOffset - 1;

        /* Colour Brush */
        int incRed = 100 / capHalf;
        int incGreen = 0 / capHalf;
        int incBlue = 200 / capHalf;

        // Clear the screen
        g.setColor(0);
        g.fillRect(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());

        for (int i = 0; i < boardOffset; i++) {
            // Colour grows from black at the outer ring toward about (100, 0, 200) at the
            // innermost.
            g.setColor(incRed * i, incGreen * i, incBlue * i);
            int brushWidth = cellSize - 1;
            // Each ring is inset one pixel per side. With capHalf 3, i=0 adds 6 to the size and
            // i=3 adds 0.
            int brushY = (capHalf - i) * 2;
            g.drawRect(i, i + padding, brushWidth + brushY, brushWidth + brushY);
        }
    }
}
