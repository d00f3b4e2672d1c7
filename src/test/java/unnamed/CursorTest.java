/*
 * Drives a Cursor over a real Board. With no grab, the hand and the mark wrap around the edges and
 * no tile moves. With a grab, each step turns the line the hand leaves. A second board starting
 * from the same cells is turned by hand to give the expected result.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class CursorTest {
    @Test
    public void theHandWrapsAtEveryEdgeAndMovesNoTileUngrabbed() {
        Board board = new Board(4);
        int[][] start = Phone.cells(board);
        Cursor cursor = new Cursor(board);
        // Going back from 0 on a size-4 board wraps to 3, and so does retreating the mark.
        cursor.moveCursorBack();
        cursor.retreatMark();
        assertEquals(3, cursor.getCursor());
        assertEquals(3, cursor.getMark());
        cursor.moveCursorForward();
        cursor.advanceMark();
        assertEquals(0, cursor.getCursor());
        assertEquals(0, cursor.getMark());
        // Without a grab no tile moved and no move was counted.
        assertArrayEquals(start, Phone.cells(board));
        assertEquals(0, board.getMoveCount());
    }

    @Test
    public void aGrabbedHandTurnsTheLineItLeaves() {
        Board board = new Board(4);
        Board expected = new Board(4);
        // Both boards now start from the same shuffle.
        board.setCells(Phone.cells(expected));
        Cursor cursor = new Cursor(board);
        cursor.setActive(true);
        // The pairs below show the pattern. Moving the hand forward or back turns the row at the
        // mark. Moving the mark turns the column at the hand's position, which is column 1 after
        // the first step and column 0 after the third.
        cursor.moveCursorForward();
        expected.rotateRowRight(0);
        cursor.advanceMark();
        expected.rotateColumnDown(1);
        cursor.moveCursorBack();
        expected.rotateRowLeft(1);
        cursor.retreatMark();
        expected.rotateColumnUp(0);
        assertArrayEquals(Phone.cells(expected), Phone.cells(board));
        // Each of the four grabbed steps counts one move.
        assertEquals(4, board.getMoveCount());
        cursor.reset();
        // Reset releases the grab.
        assertFalse(cursor.isActive());
    }
}
