/*
 * Paints the board grid, taking each cell's picture from a horizontal tile strip.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BoardRenderer extends ViewLayer {

    private Board board;
    private Image tiles;
    
    public BoardRenderer(Board board, Image tiles) {
        this.board = board;
        this.tiles = tiles;
    }
    
    public final void paint(Graphics g) {
        int size = board.getSize();
        // Layout tables start at board size 4: size 4 reads entry 0.
        int sizeIdx = size - 4;
        
        int squareSize = Layout.cellSizes[sizeIdx];
        int x = Layout.boardOffsets[sizeIdx];
        int y = x + Layout.boardMargin;
        int h = Layout.cellSpriteOffsets[sizeIdx];
        for (int r = 0; r < size; r++) {
            for (int c = 0; c < size; c++) {
                int centerX = x + c * squareSize;
                int centerY = y + r * squareSize;
                g.setClip(centerX, centerY, squareSize, squareSize);
                int tile = board.cellAt(r, c);
                // Clipped to one cell, the strip is shifted left by tile times cell size: tile 2
                // with 20-pixel cells starts it 40 pixels left, so only frame 2 shows.
                g.drawImage(tiles, centerX - tile * squareSize, centerY - h, Graphics.LEFT | Graphics.TOP);
            }
        }
        // Resets the clip to the whole screen so later layers are not cut down to the last cell.
        g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
    }
}
