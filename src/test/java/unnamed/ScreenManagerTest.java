/*
 * Calls ScreenManager.showScreen with slot numbers while the emulator runs. Slots that hold no
 * screen fall back along a chain to another screen. Asking for the screen already shown leaves it
 * as it is, including which help page it is on.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScreenManagerTest {
    @BeforeClass
    public static void screens() throws Exception {
        toMenu();
    }

    @Test
    public void anEmptySlotFallsBackAlongItsChain() throws Exception {
        ScreenManager screens = ScreenManager.getInstance();
        screens.showScreen(3);
        waitFor("3 to fall back to 4, the top scores", () -> current() instanceof TopScoresScreen);
        screens.showScreen(5);
        waitFor("5 to fall back to 1, the menu", () -> current() instanceof MainMenuScreen);
        screens.showScreen(4);
        waitFor("the top scores", () -> current() instanceof TopScoresScreen);
        screens.showScreen(6);
        waitFor("6 to fall back to 1, the menu", () -> current() instanceof MainMenuScreen);
    }

    @Test
    public void askingForTheCurrentScreenLeavesItAsItIs() throws Exception {
        menu(1);
        press(DOWN);
        // The second help page's text is kept for comparison.
        String second = text();
        ScreenManager.getInstance().showScreen(7);
        // UP then DOWN end on the same page, and its text matches, so showScreen(7) did not reset
        // the help page.
        press(UP, DOWN);
        assertTrue(current() instanceof HelpScreen);
        assertEquals(second, text());
    }
}
