package unnamed;

/**
 * Game session and state orchestration class.
 */
public class GameController {
    private static int state = 0;
    private static Board board;
    private static Cursor cursor;

    private static boolean paused = false;
    private static boolean active = false;
    private static ScoreCounter scoreCounter;

    private static int previousState;
    private static int savedLevel;
    private static int savedTileSet;

    static {
        // Board and cursor exist before any state change, so endDemo and setState can always use
        // them.
        board = new Board(SettingsStore.getInstance().getLevel());
        cursor = new Cursor(board);

        // When this stored flag is set, play resumes in state 2 with a score counter built from
        // stored difficulty and total score. Otherwise state stays 0 and scoreCounter stays null.
        active = SettingsStore.getInstance().isActive();
        if (active) {
            state = 2;
            scoreCounter = new ScoreCounter(
                board.getSize(),
                SettingsStore.getInstance().getDifficulty(),
                SettingsStore.getInstance().getTotalScore()
            );
        }
    }

    public static void deactivate() {
        active = false;
    }

    /**
     * Restores the board size, level and tile set saved on entering state 3, then returns to
     * the state before it.
     */
    public static void endDemo() {
        board.resize(savedLevel);
        SettingsStore.getInstance().setLevel(savedLevel);
        SettingsStore.getInstance().setTileSet(savedTileSet);
        setState(previousState);
    }

    public static Board getBoard() {
        return board;
    }

    public static ScoreCounter getScoreCounter() {
        return scoreCounter;
    }

    public static int getState() {
        return state;
    }

    public static Cursor getCursor() {
        return cursor;
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean paused) {
        GameController.paused = paused;
    }

    public static void setState(int newState) {
        // Remembered so endDemo() can return here.
        previousState = state;
        state = newState;
        
        // Entering state 2 always creates a fresh score counter. Any other state drops it and
        // clears active.
        if (state == 2) {
            scoreCounter = new ScoreCounter(board.getSize());
            active = true;
        } else {
            scoreCounter = null;
            deactivate();
        }

        if (state == 3) {
            // Saved before the fixed 4x4 layout and stored values below overwrite them.
            savedLevel = board.getSize();
            savedTileSet = SettingsStore.getInstance().getTileSet();
            board.setCells(new int[][]{
                new int[4], {1, 2, 1, 3},
                {1, 3, 2, 2},
                {3, 1, 2, 3}
            });
            SettingsStore.getInstance().setLevel(4);
            SettingsStore.getInstance().setTileSet(1);
            paused = false;
        }
    }
}
