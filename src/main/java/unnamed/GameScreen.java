/*
 * Runs one puzzle round on a layered canvas. show loads the tile set and sprite sheet and builds a
 * stack of layers whose overlay depends on the mode from GameController.getState(). keyPressed
 * moves the shared cursor and board, and a one-second java.util.Timer counts time or, in state 3,
 * runs a ScriptTask. A round ends in finishTurn, reached from a key press or from the timer
 * thread, which shows the result banner or score panel and stores results in SettingsStore.
 * GameController.isPaused() is true while a round is in play here, and restartGame sets it again
 * for the next round.
 */
package unnamed;

import com.torbetec.mage.em.TSLEMMidlet;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends LayeredCanvas {
    private TSLEMMidlet midlet;
    private Board board;
    private ViewLayer bgLayer;
    private BoardRenderer boardLayer;
    private HandCursorRenderer handLayer;
    private ViewLayer overlay;
    private StatsPanel scoreLayer;
    private ResultLayer dialogLayer;
    private Image tileset;
    private Image gameSprites;
    private Image messageImage;
    private Cursor cursor;
    /**
     * Set by hideNotify; the next key press only restarts the timer, and is consumed when a round
     * is in play.
     */
    private boolean resumePending;
    private Timer tickTimer;
    /**
     * In state 2, true while the score panel shows a finished round: the first key clears the
     * panel and the second starts the next round.
     */
    private boolean waitingForMove = false;

    public GameScreen(TSLEMMidlet midlet) {
        this.midlet = midlet;
        this.board = GameController.getBoard();
        this.cursor = GameController.getCursor();
    }

    //region Getters/Setters
    public static Image getGameSprites(GameScreen obj) {
        return obj.gameSprites;
    }

    public static Board getBoard(GameScreen obj) {
        return obj.board;
    }

    public static Image getMessageImage(GameScreen obj) {
        return obj.messageImage;
    }

    public static void setMessageImage(GameScreen obj, Image value) {
        obj.messageImage = value;
    }

    public static StatsPanel getScoreLayer(GameScreen obj) {
        return obj.scoreLayer;
    }

    public static void triggerFinishTurn(GameScreen obj) {
        obj.finishTurn();
    }
    //endregion

    private void initLayers() {
        this.bgLayer = new ColorGridRenderer(this.board);
        addLayer(this.bgLayer);
        this.boardLayer = new BoardRenderer(this.board, this.tileset);
        addLayer(this.boardLayer);
        this.handLayer = new HandCursorRenderer(this.board, this.cursor);
        addLayer(this.handLayer);

        // Each mode adds its own overlay; a state outside 0 to 3 leaves overlay null.
        if (GameController.getState() == 0) {
            this.overlay = new CounterRenderer(this.board, this.gameSprites);
            addLayer(this.overlay);
        }
        if (GameController.getState() == 1) {
            this.overlay = new ClockDigitsRenderer(this.board, this.gameSprites);
            addLayer(this.overlay);
        }
        // State 2 also needs the hud limits from the score counter and a score panel. The panel
        // starts hidden when a round is already in play, and visible otherwise so a key press must
        // start the round.
        if (GameController.getState() == 2) {
            this.overlay = new Hud(this.board, this.gameSprites);
            ((Hud) this.overlay).setMaxMoves(GameController.getScoreCounter().getMoveLimit());
            ((Hud) this.overlay).setMaxSeconds(GameController.getScoreCounter().getTimeLimit());
            addLayer(this.overlay);
            this.scoreLayer = new StatsPanel();
            this.scoreLayer.reset();
            addLayer(this.scoreLayer);
            if (GameController.isPaused()) {
                this.scoreLayer.setVisible(false);
                this.waitingForMove = false;
            }
        }
        if (GameController.getState() == 3) {
            this.overlay = new ViewLayer() {
                private final GameScreen screen;

                {
                    this.screen = GameScreen.this;
                }

                public void paint(Graphics g) {
                    // Draws only the top hudBarHeight rows, taken from the sprite sheet shifted up
                    // by helpSourceY.
                    g.setClip(0, 0, this.screen.getWidth(), Layout.hudBarHeight);
                    g.drawImage(GameScreen.getGameSprites(this.screen), 0, -Layout.helpSourceY, Graphics.TOP | Graphics.LEFT);
                }
            };
            addLayer(this.overlay);
        }

        // Created hidden in every mode; finishTurn shows it for states 0 and 1 after setting its
        // best flags.
        this.dialogLayer = new ResultLayer();
        this.dialogLayer.setVisible(false);
        addLayer(this.dialogLayer);
    }

    /**
     * Stops the timer first so no tick touches a released screen, then drops the layers and
     * images.
     */
    public void release() {
        super.release();
        stopTimer();
        this.bgLayer = null;
        this.boardLayer = null;
        this.handLayer = null;
        this.overlay = null;
        this.dialogLayer = null;
        this.tileset = null;
        this.gameSprites = null;
        this.messageImage = null;
    }

    /**
     * Called both from keyPressed and from the timer thread; only the first call of a running round
     * ends it.
     */
    private synchronized void finishTurn() {
        if (!GameController.isPaused())
            return;
        // Stops the ticks here, since this may run on the timer thread itself.
        this.tickTimer.cancel();
        if (GameController.getState() == 0) {
            // A result counts as a new best only when it is lower than the stored one and the
            // stored value is below 999 (moves) or 599 (seconds).
            this.dialogLayer.newBestScore = this.board.getMoveCount() < SettingsStore.getInstance().getBestScore() && SettingsStore.getInstance().getBestScore() < 999;
            // Flags are set before setVisible(true) because setVisible picks the banner image from
            // them.
            this.dialogLayer.setVisible(true);
        }
        if (GameController.getState() == 1) {
            this.dialogLayer.newBestTime = this.board.getSeconds() < SettingsStore.getInstance().getBestTime() && SettingsStore.getInstance().getBestTime() < 599;
            this.dialogLayer.setVisible(true);
        }
        // The score panel replaces the banner in state 2, and waitingForMove makes the next key
        // clear it first.
        if (GameController.getState() == 2) {
            this.waitingForMove = true;
            this.scoreLayer.setVisible(true);
        }

        // A solved board is recorded in every mode. In state 2 it also scores the round, which
        // raises the multiplier and shortens the limits, and saves the streak. Example: move limit
        // 20, time limit 120, multiplier 1, 12 moves in 40 seconds scores 1 * (5 * 8 + 80) = 120.
        if (this.board.isSolved()) {
            SettingsStore.getInstance().recordResult(this.board.getMoveCount(), this.board.getSeconds());
            SettingsStore.getInstance().save();
            if (GameController.getState() == 2) {
                int roundScore = GameController.getScoreCounter().addMoveScore(this.board.getMoveCount(), this.board.getSeconds());
                this.scoreLayer.showCount(roundScore);
                SettingsStore.getInstance().setActive(true);
                SettingsStore.getInstance().setDifficulty(GameController.getScoreCounter().getMultiplier());
                SettingsStore.getInstance().setTotalScore(GameController.getScoreCounter().getTotalScore());
                SettingsStore.getInstance().save();
            }
        } else if (GameController.getState() == 2) {
            SettingsStore.getInstance().recordCombo(GameController.getScoreCounter().getTotalScore());
            SettingsStore.getInstance().save();
            GameController.deactivate();
        }
        // Clearing the flag makes any later call return at the guard above, so a key press and a
        // tick landing together end the round once.
        GameController.setPaused(false);
        this.handLayer.setVisible(false);
        this.cursor.setActive(false);
        repaint();
    }

    /**
     * The clock must not run while the screen is hidden, so the timer stops and the next key press
     * resumes it.
     */
    public void hideNotify() {
        super.hideNotify();
        stopTimer();
        this.resumePending = true;
    }

    /**
     * Both images must be loaded before initLayers, which hands them to the renderers. A stored
     * tile set of 2 loads "tileset_2.png".
     */
    public void show() {
        super.show();
        this.tileset = Utils.loadImage(new StringBuffer("tileset_").append(SettingsStore.getInstance().getTileSet()).append(".png").toString());
        this.gameSprites = Utils.loadImage("game_sprites.png");
        initLayers();
        this.resumePending = false;
    }

    public void keyPressed(int keyCode) {
        int action;

        if (!isShown())
            return;
        // The key that resumes a running round is swallowed; with no round in play it goes on to
        // normal handling.
        if (this.resumePending) {
            this.resumePending = false;
            if (GameController.isPaused()) {
                startTimer();
                return;
            }
        }
        if (keyCode == FullCanvas.KEY_END)
            this.midlet.exit();
        // The right soft key always returns to screen 1, ending the demo first in state 3.
        if (keyCode == FullCanvas.KEY_SOFTKEY2) {
            if (GameController.getState() == 3)
                GameController.endDemo();
            ScreenManager.getInstance().showScreen(1);
            return;
        }
        // The demo ignores other keys until its board is solved, then any key leaves it.
        if (GameController.getState() == 3) {
            if (this.board.isSolved()) {
                GameController.endDemo();
                ScreenManager.getInstance().showScreen(1);
            }
            return;
        }
        // While the score panel is up, keys only step it: clear the shown round, then start the
        // next round with the new limits. If the streak has ended, the key returns to screen 1
        // instead.
        if (GameController.getState() == 2 && this.scoreLayer.isVisible()) {
            if (GameController.isActive()) {
                if (this.waitingForMove) {
                    this.scoreLayer.reset();
                    this.waitingForMove = false;
                    repaint();
                } else {
                    this.scoreLayer.setVisible(false);
                    ((Hud) this.overlay).setMaxMoves(GameController.getScoreCounter().getMoveLimit());
                    ((Hud) this.overlay).setMaxSeconds(GameController.getScoreCounter().getTimeLimit());
                    restartGame();
                }
            } else {
                ScreenManager.getInstance().showScreen(1);
            }
            return;
        }
        // The left soft key resets board and cursor during a round, and starts a new round when
        // none is in play.
        if (keyCode == FullCanvas.KEY_SOFTKEY1) {
            if (GameController.isPaused()) {
                this.board.reset();
                this.cursor.reset();
                repaint();
                return;
            }
            restartGame();
            return;
        }
        action = getGameAction(keyCode);
        // Direction and fire keys act only during a round; otherwise the key just repaints.
        if (GameController.isPaused()) {
            switch (action) {
                case Canvas.UP:
                    this.cursor.retreatMark();
                    break;
                case Canvas.DOWN:
                    this.cursor.advanceMark();
                    break;
                case Canvas.LEFT:
                    this.cursor.moveCursorBack();
                    break;
                case Canvas.RIGHT:
                    this.cursor.moveCursorForward();
                    break;
                case Canvas.FIRE:
                    this.cursor.setActive(!this.cursor.isActive());
                    break;
            }
            // After every move: a solved board ends the round, and in state 2 so does reaching
            // the move limit.
            if (this.board.isSolved()) {
                finishTurn();
                return;
            }
            // The limit is tested with equality right after each key, so the round ends on the
            // move that reaches it.
            if (GameController.getState() == 2 && this.board.getMoveCount() == GameController.getScoreCounter().getMoveLimit()) {
                this.scoreLayer.showResult();
                finishTurn();
                return;
            }
        }
        repaint();
    }

    public void paintContent(Graphics g) {
        // Covers the whole canvas with the colour from Utils.packColor, set through Nokia
        // DirectGraphics so the ARGB value is used as given.
        g.setClip(0, 0, getWidth(), getHeight());
        DirectUtils.getDirectGraphics(g).setARGBColor(Utils.packColor(159, 0, 0, 0));
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /**
     * The timer runs unless state 2 is waiting on the score panel with no round in play.
     */
    public void refresh() {
        super.refresh();
        repaint();
        if (GameController.getState() != 2 || GameController.isPaused())
            startTimer();
    }

    /**
     * Only a solved board is shuffled; an unfinished one keeps its layout for the new round.
     */
    private void restartGame() {
        if (this.board.isSolved())
            this.board.shuffle();
        GameController.setPaused(true);
        this.cursor.reset();
        this.handLayer.setVisible(true);
        this.dialogLayer.setVisible(false);
        startTimer();
        repaint();
    }

    /**
     * Stopping first ensures only one timer ticks, since this is called on every resume and
     * restart.
     */
    private void startTimer() {
        stopTimer();
        this.tickTimer = new Timer();
        if (GameController.getState() == 3) {
            this.tickTimer.scheduleAtFixedRate(new ScriptTask(this), 1000, 1000);
        } else {
            this.tickTimer.scheduleAtFixedRate(new TimerTask() {
                private final GameScreen screen;

                {
                    this.screen = GameScreen.this;
                }

                // Each tick adds a second to the board. State 1 repaints just the hud strip, and
                // state 2 repaints everything and ends the round when the seconds equal the time
                // limit.
                public void run() {
                    GameScreen.getBoard(this.screen).countSecond();
                    if (GameController.getState() == 1)
                        this.screen.repaint(Layout.hudX, Layout.hudY, Layout.hudWidth, Layout.hudBarHeight);
                    if (GameController.getState() == 2) {
                        if (GameController.getScoreCounter().getTimeLimit() == GameScreen.getBoard(this.screen).getSeconds()) {
                            GameScreen.getScoreLayer(this.screen).finish();
                            GameScreen.triggerFinishTurn(this.screen);
                        }
                        this.screen.repaint();
                    }
                }
            }, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (this.tickTimer != null) {
            this.tickTimer.cancel();
            this.tickTimer = null;
        }
    }

    // End-of-round banner and the bottom shadow strip
    private class ResultLayer extends ViewLayer {
        private final GameScreen screen;
        public boolean newBestScore = false;
        public boolean newBestTime = false;

        {
            this.screen = GameScreen.this;
        }

        /**
         * Centres the banner vertically: a 48-pixel image on a 208-pixel screen gets top (208 -
         * 48) / 2 = 80.
         */
        public void paint(Graphics g) {
            if (GameScreen.getMessageImage(this.screen) != null) {
                int top = (ScreenManager.getInstance().getHeight() - GameScreen.getMessageImage(this.screen).getHeight()) / 2;
                g.setClip(0, top, ScreenManager.getInstance().getWidth(), GameScreen.getMessageImage(this.screen).getHeight());
                // The banner shows only between rounds; both flag cases draw the same loaded
                // image, which setVisible chose.
                if (!GameController.isPaused()) {
                    if (this.newBestScore || this.newBestTime) {
                        g.drawImage(GameScreen.getMessageImage(this.screen), 0, top, Graphics.TOP | Graphics.LEFT);
                    } else {
                        g.drawImage(GameScreen.getMessageImage(this.screen), 0, top, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
            // Draws the bottom strip by shifting the sprite sheet so the region at scoreSourceX,
            // scoreSourceY lands in the clipped row.
            int top = ScreenManager.getInstance().getHeight() - Layout.scoreRowHeight;
            g.setClip(0, top, ScreenManager.getInstance().getWidth(), Layout.scoreRowHeight);
            if (!GameController.isPaused()) {
                g.drawImage(GameScreen.getGameSprites(this.screen), (-Layout.scoreSourceX), top - Layout.scoreSourceY, Graphics.TOP | Graphics.LEFT);
            }
        }

        /**
         * An image is loaded only when the board is solved; hiding drops it and requests a
         * collection to free the memory.
         */
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (visible) {
                if (GameScreen.getBoard(this.screen).isSolved()) {
                    if (this.newBestScore || this.newBestTime) {
                        GameScreen.setMessageImage(this.screen, Utils.loadImage("best_score.png"));
                    } else {
                        GameScreen.setMessageImage(this.screen, Utils.loadImage("board_complete.png"));
                    }
                }
            } else {
                GameScreen.setMessageImage(this.screen, null);
                System.gc();
            }
        }
    }
}
