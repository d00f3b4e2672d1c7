/*
 * Walks the help pages with every page key, checks the text each page paints against Utils lines,
 * and checks that SOFT2 leaves. It also runs the demo, which must use its own board size and tile
 * set, solve itself, go back to the menu and restore the player's settings; SOFT2 cuts the demo
 * short.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Before;
import org.junit.Test;

/** Help pages and the demo (job 9). */
public class HelpTest {
    @Before
    public void atTheMenu() throws Exception {
        toMenu();
    }

    @Test
    public void pagesTurnBothWaysAndTheRightSoftKeyLeaves() throws Exception {
        menu(1);
        waitFor("help", () -> current() instanceof HelpScreen);
        assertEquals(Utils.getLine(0), page());
        // Page 0 draws 33 images.
        assertEquals("two grids of 16 tiles and the bottom strip", 33, paint().images.size());
        press(DOWN);
        assertEquals(Utils.getLine(1), page());
        // UP on the first page stays there: after this, RIGHT and SOFT1 land on the page after
        // page 1.
        press(UP, UP);
        assertEquals(33, paint().images.size());
        press(RIGHT, SOFT1);
        // This page joins three help lines.
        assertEquals(Utils.getLine(2) + " " + Utils.getLine(3) + " " + Utils.getLine(4), page());
        press(LEFT);
        // LEFT turns back one page.
        assertEquals(Utils.getLine(1), page());
        press(SOFT2);
        waitFor("the menu", () -> current() instanceof MainMenuScreen);
    }

    /** The help text of the page, its wrapped lines joined again. */
    private static String page() throws Exception {
        // text() puts each drawn string on its own line, so joining the lines with spaces undoes
        // the wrapping.
        return String.join(" ", text().split("\n"));
    }

    @Test
    public void theDemoSolvesItsBoardAndRestoresSizeAndTileSet() throws Exception {
        SettingsStore settings = SettingsStore.getInstance();
        int size = settings.getLevel();
        int tiles = settings.getTileSet();
        menu(1);
        // Three page turns from the first page start the demo.
        press(DOWN, DOWN, DOWN);
        waitFor("the demo", () -> current() instanceof GameScreen);
        // State 3 is the demo.
        assertEquals(3, GameController.getState());
        // The demo plays at size 4 with tile set 1, whatever the settings hold.
        assertEquals(4, GameController.getBoard().getSize());
        assertEquals(1, settings.getTileSet());
        waitFor("the demo's board solved", () -> GameController.getBoard().isSolved());
        // Once solved, the demo goes back to the menu by itself.
        waitFor("the menu", () -> current() instanceof MainMenuScreen);
        // The player's size and tile set are both restored.
        assertEquals(size, GameController.getBoard().getSize());
        assertEquals(size, settings.getLevel());
        assertEquals(tiles, settings.getTileSet());
    }

    @Test
    public void theRightSoftKeyLeavesTheDemoEarly() throws Exception {
        int size = SettingsStore.getInstance().getLevel();
        menu(1);
        // SOFT1 turns pages forward too, so three presses also reach the demo.
        press(SOFT1, SOFT1, SOFT1);
        waitFor("the demo", () -> current() instanceof GameScreen);
        press(SOFT2);
        // press returns only after the screen switch has run, so no wait is needed here. State 0
        // shows that no demo or round remains.
        assertTrue(current() instanceof MainMenuScreen);
        assertEquals(size, GameController.getBoard().getSize());
        assertEquals(0, GameController.getState());
    }
}
