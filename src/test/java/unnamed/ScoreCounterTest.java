/*
 * Checks ScoreCounter's limits and scores. The first round's move and time limits depend on the
 * board size, and both limits shrink as the multiplier rises. A round's score is 5 for each move
 * left plus each second left, times the multiplier, and solving a round raises the multiplier. The
 * three-argument constructor resumes a run at a given multiplier and total.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScoreCounterTest {
    @Test
    public void limitsBlendFromTheSlowToTheFastTablesAsTheMultiplierRises() {
        // The first round at size 4 allows 20 moves and 120 seconds.
        ScoreCounter first = new ScoreCounter(4);
        assertEquals(20, first.getMoveLimit());
        assertEquals(120, first.getTimeLimit());
        ScoreCounter third = new ScoreCounter(4, 3, 0);
        assertEquals(17, third.getMoveLimit());
        assertEquals("102 is rounded down to a multiple of 5", 100, third.getTimeLimit());
        ScoreCounter late = new ScoreCounter(8, 15, 0);
        // At size 8 and multiplier 15, the limits are 100 moves and 300 seconds.
        assertEquals(100, late.getMoveLimit());
        assertEquals(300, late.getTimeLimit());
    }

    @Test
    public void aRoundScoresMovesAndSecondsLeftTimesTheMultiplierThenTightens() {
        ScoreCounter counter = new ScoreCounter(4);
        // (5*(20-15) + (120-100)) * 1 = 25 + 20 = 45, and the multiplier rises to 2.
        assertEquals(45, counter.addMoveScore(15, 100));
        assertEquals(2, counter.getMultiplier());
        assertEquals(18, counter.getMoveLimit());
        assertEquals(110, counter.getTimeLimit());
        // 30 moves against a limit of 18 with no seconds left gives 2 * 5 * (18 - 30) = -120.
        assertEquals("a slow round scores below zero", 2 * 5 * (18 - 30), counter.addMoveScore(30, 110));
        // The total adds both rounds: 45 - 120 = -75.
        assertEquals(45 - 120, counter.getTotalScore());
        ScoreCounter resumed = new ScoreCounter(4, 3, -75);
        // No moves and no seconds used leave everything over: 3 * (5*17 + 100) = 555.
        assertEquals(3 * (5 * 17 + 100), resumed.addMoveScore(0, 0));
        // The resumed total goes from -75 to 480.
        assertEquals(-75 + 555, resumed.getTotalScore());
    }
}
