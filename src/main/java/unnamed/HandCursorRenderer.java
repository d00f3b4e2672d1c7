package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Hand cursor renderer.
 * Draws the hand icon over the cell under the cursor.
 */
public class HandCursorRenderer extends ViewLayer {
    private Board board;
    private Cursor cursor;
    private Image handImage;

    public HandCursorRenderer(Board board, Cursor cursor) {
        this.board = board;
        this.cursor = cursor;
        this.handImage = Utils.loadImage("hand.png");
    }

    public final void paint(Graphics g) {
        // Calculate layout
        int boardSize = board.getSize();

        int sizeIdx = boardSize - 4;
        int spacing = Layout.cellSizes[sizeIdx];
        int boardOffset = Layout.boardOffsets[sizeIdx];
        int padding = Layout.boardMargin;

        // Margin that centres a 16-pixel icon in a cell, e.g. spacing 24 gives 4.
        int margin = (spacing - 16) / 2;

        // Calculate position of the cell under the cursor
        int x = boardOffset + cursor.getCursor() * spacing;
        // padding shifts rows down, matching the vertical offset of the track in
        // ColorGridRenderer.
        int y = boardOffset + padding + cursor.getMark() * spacing;
        x += margin;
        y += margin;

        // clipRect intersects the current clip, so the full-screen clip is restored afterwards for
        // later layers.
        if (cursor.isActive()) {
            // Draw action hand icon
            g.clipRect(x, y, 16, 16);
            // The image holds two 16-pixel frames side by side. Drawing 16 pixels left shows the
            // second frame through the clip.
            g.drawImage(handImage, x - 16, y, Graphics.LEFT | Graphics.TOP);
        } else {
            // Draw passive hand icon
            g.clipRect(x, y, 16, 16);
            // Unshifted, the clip shows only the first frame.
            g.drawImage(handImage, x, y, Graphics.LEFT | Graphics.TOP);
        }

        // Release clip rect
        g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
    }
}
