/*
 * Plays rounds through the emulator starting from the main menu. It checks that New game keeps the
 * current mode and deals a board of the saved size, and that moves mode and time mode record their
 * bests. It also checks the soft keys: SOFT1 resets the board in a round and starts the next round
 * once solved, and SOFT2 leaves for the menu, where Resume continues the same board.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Before;
import org.junit.Test;

/** New game, the moves and time modes, and the soft keys in a round (jobs 3, 4, 5, 7). */
public class GameTest {
    @Before
    public void atTheMenu() throws Exception {
        toMenu();
    }

    @Test
    public void newGameOpensOnTheCurrentModeAndShufflesABoardOfTheSetSize() throws Exception {
        // Mode 1 is time mode, and getState reports the mode being played.
        newGame(1);
        Board board = GameController.getBoard();
        assertEquals(1, GameController.getState());
        // The board size follows the level saved in the settings.
        assertEquals(SettingsStore.getInstance().getLevel(), board.getSize());
        assertFalse(board.isSolved());
        // A new round waits, paused, for a key.
        assertTrue(GameController.isPaused());
        int[][] first = cells(board);
        // SOFT2 goes to the menu. menu(0) allows for the Resume entry and picks New game, and
        // SOFT1 accepts the mode list's current mode.
        press(SOFT2);
        menu(0);
        press(SOFT1);
        waitFor("the game", () -> current() instanceof GameScreen);
        assertEquals(1, GameController.getState());
        // The second New game deals a different shuffle.
        assertFalse(java.util.Arrays.deepEquals(first, cells(board)));
    }

    @Test
    public void movesModeRecordsBestMovesAndTimeForTheSize() throws Exception {
        newGame(0);
        oneMoveFromSolved();
        Board board = GameController.getBoard();
        int[][] start = cells(board);
        // Without a grab, RIGHT and LEFT only move the hand and back, so no tile moves.
        press(RIGHT, LEFT);
        assertArrayEquals(start, cells(board));
        // The grab and one left turn of row 0 solve the board.
        press(FIRE, LEFT);
        assertTrue(board.isSolved());
        assertFalse(GameController.isPaused());
        assertEquals(1, board.getMoveCount());
        SettingsStore saved = new SettingsStore();
        // A new store shows that the best moves for this size, one move, were saved at once.
        assertEquals(1, saved.getBestScore());
        assertEquals(board.getSeconds(), saved.getBestTime());
    }

    @Test
    public void timeModeClockAdvancesASecondATick() throws Exception {
        // This is read first because an earlier run may already hold a lower best time.
        int best = SettingsStore.getInstance().getBestTime();
        newGame(1);
        oneMoveFromSolved();
        Board board = GameController.getBoard();
        // The game's own ticks move the clock while no move has been made.
        waitFor("two ticks", () -> board.getSeconds() >= 2);
        assertEquals(0, board.getMoveCount());
        press(FIRE, LEFT);
        assertFalse(GameController.isPaused());
        int seconds = board.getSeconds();
        // 1.5 seconds is longer than one tick, so a running clock would have moved.
        Thread.sleep(1500);
        assertEquals("the clock stops with the round", seconds, board.getSeconds());
        // The stored best keeps the lower of the old best and this round's time.
        assertEquals(Math.min(best, seconds), new SettingsStore().getBestTime());
    }

    @Test
    public void softKeysResetTheBoardAndLeaveForTheMenuWhereResumeContinues() throws Exception {
        newGame(0);
        Board board = GameController.getBoard();
        int[][] start = cells(board);
        // FIRE grabs, RIGHT turns a row and DOWN turns a column: two moves.
        press(FIRE, RIGHT, DOWN);
        assertEquals(2, board.getMoveCount());
        // SOFT1 during a round puts back the round's starting shuffle and zeroes the moves.
        press(SOFT1);
        assertArrayEquals(start, cells(board));
        assertEquals(0, board.getMoveCount());
        press(FIRE, RIGHT);
        int[][] played = cells(board);
        press(SOFT2);
        waitFor("the menu", () -> current() instanceof MainMenuScreen);
        // While a round runs, the menu's first entry is Resume, which brings back the board as it
        // was left, paused.
        press(FIRE);
        waitFor("the game", () -> current() instanceof GameScreen);
        assertArrayEquals(played, cells(board));
        assertTrue(GameController.isPaused());
        oneMoveFromSolved();
        press(FIRE, LEFT, FIRE, LEFT);
        assertTrue(board.isSolved());
        press(SOFT1);
        assertTrue("-6 between rounds starts the next", GameController.isPaused());
        // The next round has a fresh, unsolved shuffle.
        assertFalse(board.isSolved());
    }
}
