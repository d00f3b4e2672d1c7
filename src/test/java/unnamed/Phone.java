package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host, once a JVM, and drives it by the key codes its
 * screens read. Paints go through a Graphics that records what is drawn.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;
    private static boolean started;

    static synchronized void start(String... extra) throws Exception {
        if (started) {
            return;
        }
        started = true;
        List<String> args = new ArrayList<>(Arrays.asList("--appclassloader", "system", "--rms", "memory",
                "--resizableDevice", "128", "128"));
        args.addAll(Arrays.asList(extra));
        args.add("com.torbetec.mage.em.TSLEMMidlet");
        Headless.main(args.toArray(new String[0]));
    }

    /** Starts the MIDlet once, then goes to the menu: past the splash with a key, elsewhere with -7. */
    static void toMenu(String... extra) throws Exception {
        start(extra);
        waitFor("a screen", () -> current() != null);
        if (!(current() instanceof MainMenuScreen)) {
            press(current() instanceof SplashScreen ? FIRE : SOFT2);
        }
        waitFor("the menu", () -> current() instanceof MainMenuScreen);
    }

    /** Picks a main menu entry, counted as if there were no Resume entry: 0 New game .. 5 Exit. */
    static void menu(int entry) throws Exception {
        toMenu();
        if (GameController.isPaused() || GameController.isActive()) {
            entry++;
        }
        for (int i = 0; i < entry; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** New game from the menu, then the mode: the mode list opens on the current one. */
    static void newGame(int mode) throws Exception {
        menu(0);
        for (int i = GameController.getState(); i != mode; i = (i + 1) % 3) {
            press(DOWN);
        }
        press(FIRE);
        waitFor("the game", () -> current() instanceof GameScreen);
    }

    /** Lays a board whose columns each hold one tile, but for row 0 turned one step right. */
    static void oneMoveFromSolved() {
        int n = GameController.getBoard().getSize();
        int[][] cells = new int[n][n];
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                cells[r][c] = r == 0 ? (c + n - 1) % n : c;
            }
        }
        GameController.getBoard().setCells(cells);
    }

    /** The board's tiles, row by row. */
    static int[][] cells(Board board) {
        int n = board.getSize();
        int[][] cells = new int[n][n];
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                cells[r][c] = board.cellAt(r, c);
            }
        }
        return cells;
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /**
     * Each key goes through the event queue, as the host sends it, and the call returns once the
     * queue has also run what the key put on it (a screen switch).
     */
    static void press(int... keys) throws Exception {
        for (int i = 0; i < keys.length; i++) {
            final int key = keys[i];
            final Exception[] failure = new Exception[1];
            onEventThread(() -> {
                try {
                    Displayable screen = current();
                    screen.getClass().getMethod("keyPressed", int.class).invoke(screen, key);
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
            onEventThread(() -> { });
        }
    }

    private static void onEventThread(Runnable run) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(() -> {
            try {
                run.run();
            } finally {
                done.countDown();
            }
        });
        done.await();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Paints the current screen and returns the strings it draws, one a line. */
    static String text() throws Exception {
        return paint().text.toString();
    }

    static Recorder paint() throws Exception {
        Recorder g = new Recorder();
        Displayable screen = current();
        screen.getClass().getMethod("paint", Graphics.class).invoke(screen, g);
        return g;
    }

    /** Records the strings and image positions that a paint draws. */
    static class Recorder extends Graphics {
        final StringBuffer text = new StringBuffer();
        final Vector images = new Vector();
        private Font font = Font.getDefaultFont();

        public void drawString(String s, int x, int y, int anchor) { text.append(s).append('\n'); }
        public void drawImage(Image img, int x, int y, int anchor) { images.addElement(new int[] { x, y }); }
        public void setFont(Font f) { font = f; }
        public Font getFont() { return font; }
        public void setClip(int x, int y, int w, int h) { }
        public void clipRect(int x, int y, int w, int h) { }
        public void fillRect(int x, int y, int w, int h) { }
        public void drawRect(int x, int y, int w, int h) { }
        public void drawLine(int x1, int y1, int x2, int y2) { }
        public void setColor(int rgb) { }
        public void setColor(int r, int g, int b) { }
    }
}
