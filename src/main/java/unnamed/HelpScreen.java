/*
 * Shows a three-page help screen on a full-screen canvas. show() loads the sprite sheet and
 * tileset and installs one overlay layer that paints whichever page is current, reading this
 * screen's fields through the static accessors; release() drops them again. Keys step between
 * pages: going past the last sets the controller state to 3 and shows screen 2, and the second
 * soft key shows screen 1. While suspended, paintContent draws only a full-screen fill.
 */
package unnamed;

import com.torbetec.mage.em.TSLEMMidlet;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpScreen extends LayeredCanvas {
    
    private int page;
    private int pageCount;
    private TSLEMMidlet midlet;
    private Image spriteSheet;
    private Image tileset;
    private ViewLayer overlay;

    public HelpScreen(TSLEMMidlet midlet) {
        // Pages are numbered from 1; pageCount must match the cases the overlay paints.
        this.page = 1;
        this.pageCount = 3;
        this.midlet = midlet;
    }

    
    /**
     * Afterwards the screen holds no layer or images and LayeredCanvas.release has set the layer
     * list to null, so show() must run before it paints again.
     */
    public void release() {
        super.release();
        overlay = null;
        spriteSheet = null;
        tileset = null;
    }

    public void show() {
        // super.show() creates the layer list that addLayer below appends to, so it has to come
        // first; each showing then restarts at page 1.
        super.show();
        spriteSheet = Utils.loadImage("help_sprites.png");
        tileset = Utils.loadImage("tileset_1.png");
        page = 1;
        overlay = new ViewLayer() {
            
            private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            // Sixteen tile indices for a 4×4 grid, read row by row; replaced on every paint of
            // page 1.
            private int[] cells;
            
            public void paint(Graphics g) {
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.setFont(font);
                g.setColor(0, 0xff, 0);
                // With no default case, a page outside 1 to 3 gets only the background and the
                // sprite sheet.
                switch (getPage(HelpScreen.this)) {
                    case 1:
                        Utils.drawWrappedText(g, Utils.getLine(0), 8, 8);
       
                        // First example: row r holds tile r in all four cells.
                        cells = new int[16];
                        cells[4] = 1;
                        cells[5] = 1;
                        cells[6] = 1;
                        cells[7] = 1;
                        cells[8] = 2;
                        cells[9] = 2;
                        cells[10] = 2;
                        cells[11] = 2;
                        cells[12] = 3;
                        cells[13] = 3;
                        cells[14] = 3;
                        cells[15] = 3;
                        drawTileGrid(g, 8, 60);
                        
                        // Second example: every row reads 2, 0, 3, 1, so each column holds a
                        // single tile.
                        cells = new int[16];
                        cells[0] = 2;
                        cells[2] = 3;
                        cells[3] = 1;
                        cells[4] = 2;
                        cells[6] = 3;
                        cells[7] = 1;
                        cells[8] = 2;
                        cells[10] = 3;
                        cells[11] = 1;
                        cells[12] = 2;
                        cells[14] = 3;
                        cells[15] = 1;
                        drawTileGrid(g, 72, 60);
                        
                        break;
                    case 2:
                        Utils.drawWrappedText(g, Utils.getLine(1), 8, 8);
                        break;
                    case 3:
                        Utils.drawWrappedText(g, Utils.getLine(2), 8, 8);
                        Utils.drawWrappedText(g, Utils.getLine(3), 8, 8 + 2 * font.getHeight());
                        Utils.drawWrappedText(g, Utils.getLine(4), 8, 8 + 4 * font.getHeight());
                        break;
                }
                // drawTileGrid leaves the clip on its last cell, so the clip is widened before the
                // sprite sheet is anchored to the bottom-left corner.
                g.setClip(0, 0, getWidth(), getHeight());
                g.drawImage(getSpriteSheet(HelpScreen.this), 0, getHeight(), Graphics.LEFT | Graphics.BOTTOM);
            }

            private void drawTileGrid(Graphics g, int x, int y) {
                int size = 4;
                // tile metrics of layout entry 4
                int sizeIdx = 4;
                
                // Under BoardRenderer's size-minus-4 indexing this is the entry for an 8-wide
                // board, although only 4×4 cells are drawn.
                int squareSize = Layout.cellSizes[sizeIdx];
                int h = Layout.cellSpriteOffsets[sizeIdx];
                
                for (int r = 0; r < size; r++) {
                    for (int c = 0; c < size; c++) {
                        int centerX = x + c * squareSize;
                        int centerY = y + r * squareSize;
                        g.setClip(centerX, centerY, squareSize, squareSize);
                        int tile = cells[r * size + c];
                        g.drawImage(getTileset(HelpScreen.this), centerX - tile * squareSize, centerY - h, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
        };
        addLayer(overlay);
    }

    public void keyPressed(int keyCode) {
        // Keys are ignored until showNotify or refresh has marked the canvas shown.
        if (!isDisplayed()) {
            return;
        }
        if (keyCode == FullCanvas.KEY_END) {
            midlet.exit();
        }
        int action = getGameAction(keyCode);
        if (keyCode == FullCanvas.KEY_SOFTKEY1) {
            // Advancing past pageCount leaves the help screen instead of repainting: from page 3
            // one more step sets state 3 and shows screen 2.
            page++;
            if (page > pageCount) {
                GameController.setState(3);
                ScreenManager.getInstance().showScreen(2);
            } else {
                repaint();
            }
        } else if (action == Canvas.DOWN ||
                action == Canvas.RIGHT) {
            page++;
            if (page > pageCount) {
                GameController.setState(3);
                ScreenManager.getInstance().showScreen(2);
            } else {
                repaint();
            }
        } else if (action == Canvas.UP ||
                action == Canvas.LEFT) {
            if (page > 1) {
                page--;
                repaint();
            }
        } else if (keyCode == FullCanvas.KEY_SOFTKEY2) {
            ScreenManager.getInstance().showScreen(1);
        }
    }

    /**
     * LayeredCanvas.paint calls this only while suspended and not shown; it covers the screen with
     * one colour set through DirectGraphics, which takes an ARGB value.
     */
    public void paintContent(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        dg.setARGBColor(Utils.packColor(159, 0, 0, 0));
        g.fillRect(0, 0, getWidth(), getHeight());   
    }
    
    public void refresh() {
        // super.refresh() marks the canvas shown, so this repaint draws the overlay rather than
        // nothing.
        super.refresh();
        repaint();
    }

    /**
     * The overlay layer reads page, sprite sheet and tileset through these three accessors.
     */
    public static int getPage(HelpScreen aThis) {
        return aThis.page;
    }

    public static Image getSpriteSheet(HelpScreen aThis) {
        return aThis.spriteSheet;
    }

    public static Image getTileset(HelpScreen aThis) {
        return aThis.tileset;
    }
    
}
