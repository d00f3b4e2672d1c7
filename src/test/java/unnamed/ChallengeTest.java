/*
 * Plays challenge mode (mode 2) through the emulator. The first test solves a round, checks its
 * score and what is saved, sees the limits tighten for the next round, and then uses up the move
 * limit to end the run and record the best combo. The second test ends a run by reaching the time
 * limit. Methods run in name order, and the second test depends on the first having ended a run.
 * Each test starts from the main menu.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The challenge run (job 6), the first run of the MIDlet first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChallengeTest {
    @Before
    public void atTheMenu() throws Exception {
        toMenu();
    }

    @Test
    public void solvedRoundsScoreAndTightenTheLimitsUntilTheMovesRunOut() throws Exception {
        newGame(2);
        ScoreCounter scoreCounter = GameController.getScoreCounter();
        assertFalse(GameController.isPaused());
        // Before the round starts, the panel shows the first round's limits at multiplier 1: 36
        // moves and 3:00.
        assertEquals("Multiplier 1\nMove limit\n36\nTime limit\n3:00\n", text());
        press(FIRE);
        assertTrue("a key starts the round", GameController.isPaused());
        assertEquals("", text());

        // The board is laid after the round has started, so the game's own shuffle has already
        // happened.
        oneMoveFromSolved();
        // FIRE grabs and LEFT turns row 0 back one step, which solves the board in one move.
        press(FIRE, LEFT);
        assertFalse(GameController.isPaused());
        int score = scoreCounter.getTotalScore();
        // The score is 5 for each move left under the limit plus each second left of 180, times
        // multiplier 1. For example, one move at 0 seconds gives 5*35 + 180 = 355.
        assertEquals(5 * (36 - 1) + 180 - GameController.getBoard().getSeconds(), score);
        assertEquals("Solved!\nRound score\n" + score + "\nTotal\n" + score + "\n", text());
        // A new store reads what was written, so the run is already saved when the round ends.
        SettingsStore saved = new SettingsStore();
        assertTrue(saved.isActive());
        assertEquals(2, saved.getDifficulty());
        assertEquals(score, saved.getTotalScore());

        press(FIRE);
        // At multiplier 2 the limits tighten to 34 moves and 2:45.
        assertEquals("Multiplier 2\nMove limit\n34\nTime limit\n2:45\n", text());
        press(FIRE);
        assertTrue(GameController.isPaused());
        int n = GameController.getBoard().getSize();
        int[][] cells = new int[n][n];
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                // Each row is the row above it turned two steps, so in every column rows 1 and 2
                // differ by two. Turning row 0 can then never solve the board, and the moves run
                // out.
                cells[r][c] = (2 * r + c) % n;
            }
        }
        GameController.getBoard().setCells(cells);
        press(FIRE);
        // 33 turns stay within the limit of 34; the next turn reaches it.
        for (int i = 0; i < 33; i++) {
            press(LEFT);
        }
        assertTrue(GameController.isActive());
        press(LEFT);
        assertFalse("34 moves end the run", GameController.isActive());
        // The end panel draws its labels first and then the values. The total and the best combo
        // both equal the one round's score.
        assertEquals("Out of moves!\nTotal\nBest combo\nNew best!\n" + score + "\n" + score + "\n", text());
        assertEquals(score, new SettingsStore().getBestCombo());
        press(FIRE);
        // FIRE leaves the ended run for the main menu.
        waitFor("the menu", () -> current() instanceof MainMenuScreen);
    }

    @Test
    public void theRunEndsWhenTheClockReachesTheTimeLimit() throws Exception {
        newGame(2);
        // After a run has ended, the first key only clears the panel; the next starts the round.
        press(SOFT1);
        assertFalse(GameController.isPaused());
        press(SOFT1);
        assertTrue(GameController.isPaused());
        Board board = GameController.getBoard();
        // Moves the clock on to two seconds before the limit; the ticks take it from there.
        while (board.getSeconds() < GameController.getScoreCounter().getTimeLimit() - 2) {
            board.countSecond();
        }
        // From here the game's own ticks carry the clock past the limit; waitFor gives up after a
        // minute.
        waitFor("the end of the run", () -> !GameController.isActive());
        assertTrue(text().startsWith("Time is up!\n"));
    }
}
