/*
 * Drives the main menu and its sub-screens on a layered canvas, switching by the state field
 * between the main carousel, the level and tile-set slider, the credits pages and the game-mode
 * carousel. show loads the background and sprite sheet and builds every layer; setScreenState
 * shows the layers of one sub-screen, and keyPressed routes keys by state. Starting a game
 * shuffles the shared board from GameController, sets the mode and shows screen 2. Settings
 * changes are saved to SettingsStore at once, and a level change ends any round or streak and
 * rebuilds the main menu entries.
 */
package unnamed;

import com.torbetec.mage.em.TSLEMMidlet;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenuScreen extends LayeredCanvas {
    private TSLEMMidlet midlet;
    private Board board;
    private Cursor cursor;
    private Carousel menu;
    private Image mainBg;
    private Image menuIcons;
    private SplashLayer splash;
    private CreditsLayer about;
    private Gauge levelSlider;
    private Carousel options;
    /**
     * 0 is the main menu, 1 the settings slider, 2 the credits and 3 the game-mode choice.
     */
    private int state = 0;
    /**
     * True only for the duration of showScreen(2), so a paint during that switch draws the message
     * line.
     */
    private boolean _showingMessage = false;

    public MainMenuScreen(TSLEMMidlet midlet) {
        this.midlet = midlet;
        this.board = GameController.getBoard();
        this.cursor = GameController.getCursor();
    }

    //region Getters/Setters
    public static Image getSpriteSheet(MainMenuScreen obj) {
        return obj.menuIcons;
    }
    //endregion

    private void setupMainMenu() {
        int[] barOffsets;
        int[] itemWidths;

        // With a round paused or a streak active, entry 2 is put first, making seven entries.
        // Otherwise it is left out and six remain, which handleMenuAction corrects by shifting the
        // index.
        if (GameController.isPaused() || GameController.isActive()) {
            barOffsets = new int[] { Layout.menuItemOffsetsX[2], Layout.menuItemOffsetsX[0], Layout.menuItemOffsetsX[1], Layout.menuItemOffsetsX[3], Layout.menuItemOffsetsX[4], Layout.menuItemOffsetsX[5], Layout.menuItemOffsetsX[6] };
            itemWidths = new int[] { Layout.menuItemOffsetsY[2], Layout.menuItemOffsetsY[0], Layout.menuItemOffsetsY[1], Layout.menuItemOffsetsY[3], Layout.menuItemOffsetsY[4], Layout.menuItemOffsetsY[5], Layout.menuItemOffsetsY[6] };
        } else {
            barOffsets = new int[] { Layout.menuItemOffsetsX[0], Layout.menuItemOffsetsX[1], Layout.menuItemOffsetsX[3], Layout.menuItemOffsetsX[4], Layout.menuItemOffsetsX[5], Layout.menuItemOffsetsX[6] };
            itemWidths = new int[] { Layout.menuItemOffsetsY[0], Layout.menuItemOffsetsY[1], Layout.menuItemOffsetsY[3], Layout.menuItemOffsetsY[4], Layout.menuItemOffsetsY[5], Layout.menuItemOffsetsY[6] };
        }
        this.menu.setItemOffsets(barOffsets, itemWidths);
    }

    /**
     * Option index is the game mode itself; any other index does nothing.
     */
    private void onOptionSelected(int index) {
        switch (index) {
            case 0:
                GameController.setState(0);
                startGame();
                break;
            case 1:
                GameController.setState(1);
                startGame();
                break;
            case 2:
                GameController.setState(2);
                startGame();
                break;
        }
    }

    /**
     * Maps the seven-entry layout: 0 returns to the game, 1 mode choice, 2 screen 7, 3 settings, 4
     * screen 4, 5 credits, 6 exit. With six entries, selected index 2 becomes case 3, so case 0 is
     * reachable only with seven.
     */
    private void handleMenuAction(int index) {
        // Without the resume entry the items shift up by one
        if (this.menu.getCount() == 6)
            index++;
        switch (index) {
            case 0:
                _showingMessage = true;
                ScreenManager.getInstance().showScreen(2);
                _showingMessage = false;
                break;
            case 1:
                setScreenState(3);
                break;
            case 2:
                ScreenManager.getInstance().showScreen(7);
                break;
            case 3:
                setScreenState(1);
                break;
            case 4:
                ScreenManager.getInstance().showScreen(4);
                break;
            case 5:
                setScreenState(2);
                break;
            case 6:
                this.midlet.exit();
                break;
        }
    }

    /**
     * Every layer is rebuilt on each show. The two carousels share the sprite sheet, size, origin,
     * cursor and markers, and the mode carousel starts hidden on the current mode.
     */
    private void buildScreens() {
        addLayer(new ImageLayer(mainBg));

        this.splash = new SplashLayer();
        addLayer(this.splash);

        this.menu = new Carousel();
        this.menu.setSelected(0);
        this.menu.setImage(this.menuIcons);
        this.menu.setItemSize(Layout.menuItemWidth, Layout.menuItemHeight);
        this.menu.setOrigin(Layout.menuOriginX, Layout.menuOriginY);
        this.menu.setCursor(new ClipRect(Layout.menuCursorSourceX, Layout.menuSourceY, Layout.menuItemHeight, Layout.menuItemHeight));
        this.menu.setCursorX(Layout.menuCursorX);

        // Needs menu to exist, since it sets the menu's item offsets.
        setupMainMenu();

        this.menu.setVisibleCount(Layout.optionsCount);
        this.menu.setMarker(Layout.menuMarkerWidth, Layout.menuMarkerHeight, Layout.menuMarkerX, Layout.menuMarkerUpY, Layout.menuMarkerX, Layout.menuMarkerUpY + Layout.menuMarkerHeight);
        addLayer(this.menu);

        this.options = new Carousel();
        this.options.setSelected(GameController.getState());
        this.options.setImage(this.menuIcons);
        this.options.setItemSize(Layout.menuItemWidth, Layout.menuItemHeight);
        this.options.setOrigin(Layout.menuOriginX, Layout.menuOriginY);
        this.options.setCursor(new ClipRect(Layout.menuCursorSourceX, Layout.menuSourceY, Layout.menuItemHeight, Layout.menuItemHeight));
        this.options.setCursorX(Layout.menuCursorX);

        int[] barOffsets = { Layout.menuItemOffsetsX[7], Layout.menuItemOffsetsX[8], Layout.menuItemOffsetsX[9] };
        int[] itemWidths = { Layout.menuItemOffsetsY[7], Layout.menuItemOffsetsY[8], Layout.menuItemOffsetsY[9] };
        this.options.setItemOffsets(barOffsets, itemWidths);
        this.options.setVisibleCount(Layout.optionsCount);
        this.options.setMarker(Layout.menuMarkerWidth, Layout.menuMarkerHeight, Layout.menuMarkerX, Layout.menuMarkerUpY, Layout.menuMarkerX, Layout.menuMarkerUpY + Layout.menuMarkerHeight);
        this.options.setVisible(false);
        addLayer(this.options);

        this.about = new CreditsLayer();
        this.about.setVisible(false);
        addLayer(this.about);

        this.levelSlider = new Gauge(this.menuIcons);
        this.levelSlider.setVisible(false);
        addLayer(this.levelSlider);
    }

    /**
     * Drops layers and images so they can be collected while another screen shows.
     */
    public void release() {
        super.release();
        this.menu = null;
        this.options = null;
        this.splash = null;
        this.about = null;
        this.levelSlider = null;
        this.mainBg = null;
        this.menuIcons = null;
    }

    /**
     * Each show returns to the main menu; the images are loaded before buildScreens hands them to
     * the layers.
     */
    public void show() {
        super.show();
        this.state = 0;
        this.mainBg = Utils.loadImage("main_bg.png");
        this.menuIcons = Utils.loadImage("menu_sprites.png");
        buildScreens();
    }

    public void keyPressed(int keyCode) {
        int action;

        if (!isShown())
            return;
        if (keyCode == FullCanvas.KEY_END)
            this.midlet.exit();
        action = getGameAction(keyCode);
        if (this.state == 0) {
            // Either soft key acts like fire on the selected entry.
            if (keyCode == FullCanvas.KEY_SOFTKEY1 || keyCode == FullCanvas.KEY_SOFTKEY2) {
                handleMenuAction(this.menu.getSelected());
                return;
            }
            switch (action) {
                case Canvas.UP:
                    this.menu.previous();
                    repaint();
                    break;
                case Canvas.DOWN:
                    this.menu.next();
                    repaint();
                    break;
                case Canvas.FIRE:
                    handleMenuAction(this.menu.getSelected());
                    break;
            }
            return;
        }
        if (this.state == 3) {
            if (keyCode == FullCanvas.KEY_SOFTKEY1 || keyCode == FullCanvas.KEY_SOFTKEY2) {
                onOptionSelected(this.options.getSelected());
                return;
            }
            switch (action) {
                case Canvas.UP:
                    this.options.previous();
                    repaint();
                    break;
                case Canvas.DOWN:
                    this.options.next();
                    repaint();
                    break;
                case Canvas.FIRE:
                    onOptionSelected(this.options.getSelected());
                    break;
            }
            return;
        }
        if (this.state == 1) {
            if (keyCode == FullCanvas.KEY_SOFTKEY1 || keyCode == FullCanvas.KEY_SOFTKEY2) {
                setScreenState(0);
                return;
            }
            switch (action) {
                case Canvas.UP:
                case Canvas.DOWN:
                    // The slider has two rows. Frame 0 edits the level and frame 1 edits the
                    // tile set, and UP or DOWN toggles between them.
                    this.levelSlider.setFrame((this.levelSlider.getFrame() + 1) % 2);
                    repaint();
                    break;
                case Canvas.LEFT:
                    if (this.levelSlider.getFrame() == 0) {
                        // Levels wrap within 4 to 8, so stepping down from 4 gives 8. A new level
                        // resizes the board, ends any round or streak and rebuilds the menu
                        // without the entry 2.
                        int newLevel = SettingsStore.getInstance().getLevel() - 1;
                        if (newLevel < 4) {
                            newLevel = 8;
                        }
                        SettingsStore.getInstance().setLevel(newLevel);
                        this.board.resize(newLevel);
                        GameController.setPaused(false);
                        GameController.deactivate();
                        setupMainMenu();
                    } else {
                        // Adding tileSetCount before the modulo keeps the value non-negative. With
                        // tileSetCount 3, 0 steps back to (0 - 1 + 3) % 3 = 2.
                        int newTileSet = (SettingsStore.getInstance().getTileSet() - 1 + Layout.tileSetCount) % Layout.tileSetCount;
                        SettingsStore.getInstance().setTileSet(newTileSet);
                    }
                    // Each change is saved right away.
                    SettingsStore.getInstance().save();
                    repaint();
                    break;
                case Canvas.RIGHT:
                    if (this.levelSlider.getFrame() == 0) {
                        int newLevel = SettingsStore.getInstance().getLevel() + 1;
                        if (newLevel > 8) {
                            newLevel = 4;
                        }
                        SettingsStore.getInstance().setLevel(newLevel);
                        this.board.resize(newLevel);
                        GameController.setPaused(false);
                        GameController.deactivate();
                        setupMainMenu();
                    } else {
                        int newTileSet = (SettingsStore.getInstance().getTileSet() + 1) % Layout.tileSetCount;
                        SettingsStore.getInstance().setTileSet(newTileSet);
                    }
                    SettingsStore.getInstance().save();
                    repaint();
                    break;
            }
            return;
        }
        if (this.state == 2) {
            // UP steps back a page but not below 0; the soft keys or DOWN step forward, and past
            // lastPage return to the main menu.
            if (action == Canvas.UP && this.about.page > 0) {
                this.about.page--;
                repaint();
            }
            if (keyCode == FullCanvas.KEY_SOFTKEY1 || keyCode == FullCanvas.KEY_SOFTKEY2 || action == Canvas.DOWN) {
                if (this.about.page < this.about.lastPage) {
                    this.about.page++;
                    repaint();
                } else {
                    setScreenState(0);
                }
            }
        }
    }

    /**
     * Paints the translucent backdrop, plus the message line only while _showingMessage is set.
     */
    public void paintContent(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        DirectUtils.getDirectGraphics(g).setARGBColor(Utils.packColor(159, 0, 0, 0));
        g.fillRect(0, 0, getWidth(), getHeight());
        if (this._showingMessage) {
            g.setColor(0, 255, 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            g.drawString(Utils.getLine(15), getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
        }
    }

    public void refresh() {
        super.refresh();
        repaint();
    }

    /**
     * Non-score modes start with a round in play. State 2 starts with the flag cleared, so the
     * game screen first shows the score panel and waits for a key.
     */
    private void startGame() {
        this.board.shuffle();
        this.cursor.reset();
        GameController.setPaused(GameController.getState() != 2);
        this._showingMessage = true;
        ScreenManager.getInstance().showScreen(2);
        this._showingMessage = false;
    }

    /**
     * Switches the visible layers for the new sub-screen and, for the main and mode menus, puts
     * the selection back to the first entry or the current mode.
     */
    private void setScreenState(int newState) {
        this.state = newState;
        if (this.state == 0) {
            this.menu.setSelected(0);
            this.menu.setVisible(true);
            this.splash.logoShown = false;
            this.options.setVisible(false);
            this.about.setVisible(false);
            this.levelSlider.setVisible(false);
        }
        if (this.state == 2) {
            this.menu.setVisible(false);
            this.options.setVisible(false);
            this.splash.logoShown = true;
            this.about.page = 0;
            this.about.setVisible(true);
        }
        if (this.state == 1) {
            this.splash.logoShown = false;
            this.menu.setVisible(false);
            this.options.setVisible(false);
            this.levelSlider.setVisible(true);
        }
        if (this.state == 3) {
            this.options.setSelected(GameController.getState());
            this.options.setVisible(true);
            this.splash.logoShown = false;
            this.menu.setVisible(false);
            this.levelSlider.setVisible(false);
        }
        repaint();
    }

    // Title artwork cut out of the menu sprite sheet
    private class SplashLayer extends ViewLayer {
        private final MainMenuScreen screen;
        public boolean logoShown = false;

        {
            this.screen = MainMenuScreen.this;
        }

        /**
         * Clips to the title rectangle and draws the sheet's top-left corner there, then restores
         * a full-screen clip for the layers after it.
         */
        public void paint(Graphics g) {
            g.setClip(Layout.menuTitleX, Layout.menuTitleY, Layout.menuTitleWidth, Layout.menuTitleHeight);
            g.drawImage(MainMenuScreen.getSpriteSheet(this.screen), Layout.menuTitleX, Layout.menuTitleY, Graphics.TOP | Graphics.LEFT);
            g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance().getHeight());
        }
    }

    // Credits text shown one page at a time
    private class CreditsLayer extends ViewLayer {
        private final MainMenuScreen screen;
        private String[] credits = { "Version 1.2.0", "\u00A9 2003-2005 by", "Bright Fern", "Games", "Programming", "& artwork:", "Alex", "Sample", "Thanks to:", "Pat Doe,", "Kim Roe &", "Lee Poe!", "More info:", "studio.example", "", "Enjoy!" };
        private Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        public int page = 0;
        public int lastPage = 3;

        {
            this.screen = MainMenuScreen.this;
        }

        public void paint(Graphics g) {
            g.setFont(this.f);
            g.setColor(0, 255, 0);
            for (int i = 0; i < Layout.optionsCount; i++) {
                // Page p shows entries p * optionsCount onward; with optionsCount 4, page 1 shows
                // entries 4 to 7, and indices past the array are skipped.
                int idx = this.page * Layout.optionsCount + i;
                if (idx < this.credits.length)
                    g.drawString(this.credits[idx], ScreenManager.getInstance().getWidth() / 2, Layout.menuOriginY + i * Layout.menuRowHeight, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }
}
