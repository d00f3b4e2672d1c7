/*
 * Checks Board without the emulator: row and column rotations wrap cyclically and each one counts
 * a move, the solved rule, what a fresh shuffle holds, and what reset brings back. The board
 * helper builds a size-4 board, whose constructor already shuffles, and then lays a known grid
 * over it with setCells. The reset test takes its snapshot with Phone.cells right after
 * construction, before any move.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class BoardTest {
    /**
     * The grid passed in replaces the shuffle the constructor made, so the cells read back are
     * known in advance.
     */
    private static Board board(int[][] cells) {
        Board board = new Board(4);
        board.setCells(cells);
        return board;
    }

    /**
     * Each call builds a new array, so the expected values read at the end cannot have been
     * changed by the board that was given an earlier copy.
     */
    private static int[][] grid() {
        return new int[][] { { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 8, 9, 10, 11 }, { 12, 13, 14, 15 } };
    }

    @Test
    public void rotationsTurnOneLineCyclicallyAndCountAMove() {
        Board board = board(grid());
        board.rotateRowLeft(1);
        // Row 1 starts as 4,5,6,7. A left turn moves each tile one column left, and the first tile
        // wraps to the end: 5,6,7,4.
        assertArrayEquals(new int[] { 5, 6, 7, 4 }, new int[] { board.cellAt(1, 0), board.cellAt(1, 1), board.cellAt(1, 2), board.cellAt(1, 3) });
        board.rotateRowRight(2);
        // Row 2 starts as 8,9,10,11. A right turn brings the last tile to the front: 11,8,9,10.
        assertArrayEquals(new int[] { 11, 8, 9, 10 }, new int[] { board.cellAt(2, 0), board.cellAt(2, 1), board.cellAt(2, 2), board.cellAt(2, 3) });
        board.rotateColumnDown(0);
        // By now column 0 holds 0, 5 (from the row 1 turn), 11 (from the row 2 turn) and 12.
        // Turning it down wraps 12 to the top: 12,0,5,11.
        assertArrayEquals(new int[] { 12, 0, 5, 11 }, new int[] { board.cellAt(0, 0), board.cellAt(1, 0), board.cellAt(2, 0), board.cellAt(3, 0) });
        // These three calls undo the three turns in reverse order. The column must be turned back
        // first, because it holds tiles that the row turns moved.
        board.rotateColumnUp(0);
        board.rotateRowLeft(2);
        board.rotateRowRight(1);
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                assertEquals(grid()[r][c], board.cellAt(r, c));
            }
        }
        // Turns that undo earlier turns still count, so three turns and three undos make six
        // moves.
        assertEquals(6, board.getMoveCount());
        assertEquals("seconds are counted apart", 0, board.getSeconds());
    }

    @Test
    public void solvedWhenEveryRowOrEveryColumnHoldsOneTile() {
        // Each row is a single tile, and the rows need not be in tile order.
        assertTrue(board(new int[][] { { 1, 1, 1, 1 }, { 0, 0, 0, 0 }, { 3, 3, 3, 3 }, { 2, 2, 2, 2 } }).isSolved());
        // Every column is uniform, which is enough even though no row is.
        assertTrue(board(new int[][] { { 1, 0, 3, 2 }, { 1, 0, 3, 2 }, { 1, 0, 3, 2 }, { 1, 0, 3, 2 } }).isSolved());
        // Swapping one tile between rows 2 and 3 breaks those rows, and no column is uniform
        // either.
        assertFalse(board(new int[][] { { 1, 1, 1, 1 }, { 0, 0, 0, 0 }, { 3, 3, 3, 2 }, { 2, 2, 2, 3 } }).isSolved());
        // One swap inside row 2 breaks columns 2 and 3.
        assertFalse(board(new int[][] { { 1, 0, 3, 2 }, { 1, 0, 3, 2 }, { 1, 0, 2, 3 }, { 1, 0, 3, 2 } }).isSolved());
    }

    @Test
    public void aShuffleHoldsEachTileSizeTimesAndNoUniformLine() {
        // The shuffle is random, so every size from 4 to 8 is checked 200 times.
        for (int size = 4; size <= 8; size++) {
            for (int round = 0; round < 200; round++) {
                Board board = new Board(size);
                int[] counts = new int[size];
                for (int r = 0; r < size; r++) {
                    boolean row = true;
                    boolean column = true;
                    for (int c = 0; c < size; c++) {
                        // Tile values index counts directly, so any value outside 0 to size-1
                        // throws here.
                        counts[board.cellAt(r, c)]++;
                        row &= board.cellAt(r, c) == board.cellAt(r, 0);
                        // Here r is used as a column index, so one pass of the outer loop checks
                        // row r and column r together.
                        column &= board.cellAt(c, r) == board.cellAt(0, r);
                    }
                    // No fresh shuffle may have a uniform row or column.
                    assertFalse(row || column);
                }
                for (int t = 0; t < size; t++) {
                    // Each tile value must appear exactly size times.
                    assertEquals(size, counts[t]);
                }
            }
        }
    }

    @Test
    public void resetRestoresTheShuffleAndZeroesTheCounters() {
        Board board = new Board(5);
        int[][] start = Phone.cells(board);
        board.rotateRowLeft(0);
        board.rotateColumnUp(3);
        // Moving the clock as well means reset is also checked to zero the seconds.
        board.countSecond();
        board.reset();
        // Reset goes back to the same shuffle instead of dealing a new one.
        assertArrayEquals(start, Phone.cells(board));
        assertEquals(0, board.getMoveCount());
        assertEquals(0, board.getSeconds());
    }
}
