/*
 * Starts the app, waits for the splash screen and checks its loading line and painted image count
 * while the logo slides in, then waits for the main menu and checks that at least five seconds
 * passed since the start.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Test;

/** The start (job 1); the other tests pass the splash with a key. */
public class StartTest {
    @Test
    public void theSplashRevealsTheLogoAndOpensTheMenuAfterFiveSeconds() throws Exception {
        // Taken before start() so that the five-second check at the end covers startup as well.
        long started = System.currentTimeMillis();
        start();
        waitFor("a screen", () -> current() != null);
        SplashScreen splash = (SplashScreen) current();
        assertEquals("Loading...", Utils.getLine(15));
        assertTrue(paint().images.size() <= 2);
        waitFor("the whole logo", () -> SplashScreen.getLogoOffset(splash) >= splash.getHeight() / 2);
        assertEquals(1, paint().images.size());
        waitFor("the menu", () -> current() instanceof MainMenuScreen);
        assertTrue(System.currentTimeMillis() - started >= 5000);
    }
}
