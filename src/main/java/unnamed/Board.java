/*
 * Keeps an n by n grid of values 0..n-1, each value appearing n times, which rows and columns
 * rotate one step at a time until all rows or all columns are uniform. shuffle draws a layout into
 * shuffled, rejecting any with a uniform row or column, and reset copies that layout into cells,
 * so reset can restart the same puzzle. Every rotation counts a move, and seconds advance only
 * through countSecond, called from outside.
 */
package unnamed;

public class Board {
	private int[][] cells;
	private int[] shuffled;
	private int moveCount;
	private int seconds;
	private int boardSize;

	public Board(int boardSize) {
		resize(boardSize);
	}

	public int cellAt(int row, int col) {
		return cells[row][col];
	}

	public int getMoveCount() {
		return moveCount;
	}

	public int getSize() {
		return boardSize;
	}

	/**
	 * Returns the seconds counted by countSecond, one a game tick; the rotations do not count.
	 */
	public int getSeconds() {
		return seconds;
	}

	public void countSecond() {
		seconds++;
	}

	/**
	 * Check for the winning state.
	 *
	 * @return True if every row or every column holds a single value.
	 */
	public boolean isSolved() {
		boolean solved = true;
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				// j starts at 0, so each row's first cell is compared with itself; a row such as
				// [2,2,2] keeps solved true.
				solved &= cells[i][0] == cells[i][j];
			}
		}
		if (solved) {
			return solved;
		}
		solved = true;
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				// Same test down column i: cells[0][i] against each cells[j][i].
				solved &= cells[0][i] == cells[j][i];
			}
		}
		return solved;
	}

	/**
	 * Works on the flat shuffled array with index row*size+col; for size 4, row 1 is indices 4..7
	 * and column 1 is indices 1, 5, 9, 13. It stops at the first uniform row or column.
	 */
	private boolean hasUniformLine() {
		boolean hasRow = false;
		boolean hasColumn = false;
		for (int i = 0; i < boardSize; i++) {
			hasRow = true;
			hasColumn = true;
			for (int j = 1; j < boardSize; j++) {
				hasRow &= shuffled[i * boardSize] == shuffled[(i * boardSize) + j];
				hasColumn &= shuffled[i] == shuffled[(j * boardSize) + i];
			}
			if (hasRow || hasColumn) {
				return true;
			}
		}
		return false;
	}

	public void rotateColumnDown(int column) {
		// The bottom value wraps to the top: column [a,b,c] becomes [c,a,b].
		int temp = cells[boardSize - 1][column];
		for (int i = boardSize - 1; i > 0; i--) {
			cells[i][column] = cells[i - 1][column];
		}
		cells[0][column] = temp;
		countMove();
	}

	public void rotateRowLeft(int row) {
		// The first value wraps to the end: row [a,b,c] becomes [b,c,a].
		int temp = cells[row][0];
		for (int i = 0; i < boardSize - 1; i++) {
			cells[row][i] = cells[row][i + 1];
		}
		cells[row][boardSize - 1] = temp;
		countMove();
	}

	public void rotateRowRight(int row) {
		int temp = cells[row][boardSize - 1];
		for (int i = boardSize - 1; i > 0; i--) {
			cells[row][i] = cells[row][i - 1];
		}
		cells[row][0] = temp;
		countMove();
	}

	public void rotateColumnUp(int column) {
		int temp = cells[0][column];
		for (int i = 0; i < boardSize - 1; i++) {
			cells[i][column] = cells[i + 1][column];
		}
		cells[boardSize - 1][column] = temp;
		countMove();
	}

	private void countMove() {
		moveCount++;
	}

	public void shuffle() {
		shuffled = Utils.permutation(boardSize * boardSize);
		for (int i = 0; i < shuffled.length; i++) {
			// Folding a permutation of 0..n*n-1 modulo n leaves each value exactly n times; for
			// size 3, 0..8 becomes three each of 0, 1 and 2.
			shuffled[i] %= boardSize;
		}
		if (hasUniformLine()) {
			// Each retry draws a fresh permutation, recursing until a layout has no uniform line.
			shuffle();
		} else {
			reset();
		}
	}

	public void reset() {
		moveCount = 0;
		seconds = 0;
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				cells[i][j] = shuffled[i * boardSize + j];
			}
		}
	}

	/**
	 * Uses the given array as is, with the size taken from its row count; shuffled keeps the last
	 * generated layout.
	 */
	public void setCells(int[][] cells) {
		boardSize = cells.length;
		moveCount = 0;
		seconds = 0;
		this.cells = cells;
	}

	public void resize(int boardSize) {
		this.boardSize = boardSize;
		moveCount = 0;
		seconds = 0;
		// Both arrays must exist before shuffle, since reset writes into cells.
		shuffled = new int[this.boardSize * this.boardSize];
		cells = new int[this.boardSize][this.boardSize];
		shuffle();
	}
}
