/*
 * Holds a selected cell as a row (mark) and a column (cursor), both wrapping at the board size;
 * while active, each move first rotates the line it crosses in the same direction, so the selected
 * tile travels with the selection.
 */
package unnamed;

public class Cursor {
    
    private Board board;
    
    private boolean active;
    private int mark;
    private int cursor;

    public Cursor(Board board) {
        this.board = board;
        reset();
    }

    public int getCursor() {
        return cursor;
    }

    public int getMark() {
        return mark;
    }

    public boolean isActive() {
        return active;
    }
    
    public void advanceMark() {
        if (active) {
            board.rotateColumnDown(cursor);
        }
        mark = (mark + 1) % board.getSize();
    }

    public void moveCursorBack() {
        if (active) {
            board.rotateRowLeft(mark);
        }
        // Adding the size before the modulo keeps the index non-negative: from 0 on a 4-wide board
        // it goes to 3.
        cursor = (cursor - 1 + board.getSize()) % board.getSize();
    }

    public void moveCursorForward() {
        if (active) {
            board.rotateRowRight(mark);
        }
        cursor = (cursor + 1) % board.getSize();
    }

    public void retreatMark() {
        if (active) {
            board.rotateColumnUp(cursor);
        }
        mark = (mark - 1 + board.getSize()) % board.getSize();
    }

    public void reset() {
        active = false;
        mark = 0;
        cursor = 0;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
