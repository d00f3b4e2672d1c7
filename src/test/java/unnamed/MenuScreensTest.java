/*
 * Drives the main menu, settings, top scores and credits through the emulator. It checks that the
 * menu wraps, with a Resume entry first while a round runs, and that size and tile set wrap, are
 * saved at once and that a size change ends the round. It also checks the top scores table for
 * each size, and the credits pages and how they are left.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import org.junit.Before;
import org.junit.Test;

/** The main menu, settings, top scores and credits (jobs 2, 8, 10, 11). */
public class MenuScreensTest {
    @Before
    public void atTheMenu() throws Exception {
        toMenu();
    }

    @Test
    public void sixEntriesWrapAndAResumeEntryComesFirstWhileARoundRuns() throws Exception {
        // A size change in the settings ends a running round, so the menu starts with six entries.
        if (GameController.isPaused() || GameController.isActive()) {
            // DOWN, DOWN reach Settings past Resume, FIRE opens it, RIGHT changes the size and
            // SOFT1 leaves.
            press(DOWN, DOWN, FIRE, RIGHT, SOFT1);
            toMenu();
        }
        // Six entries, so six DOWNs wrap back to New game. FIRE there opens the mode list, which
        // is still the menu screen.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
        assertTrue("six DOWNs come back to New game", current() instanceof MainMenuScreen);
        // FIRE takes the mode the list opens on.
        press(FIRE);
        waitFor("the game", () -> current() instanceof GameScreen);
        int[][] board = cells(GameController.getBoard());
        press(SOFT2);
        // With Resume there are seven entries, so seven UPs wrap back to Resume, and SOFT1 picks
        // it as FIRE would.
        press(UP, UP, UP, UP, UP, UP, UP, SOFT1);
        assertTrue("seven UPs come back to Resume", current() instanceof GameScreen);
        assertArrayEquals(board, cells(GameController.getBoard()));
        // SOFT2 leaves the game, two DOWNs reach Help, and SOFT2 in the menu picks it.
        press(SOFT2, DOWN, DOWN, SOFT2);
        assertTrue("Help comes third with Resume", current() instanceof HelpScreen);
    }

    @Test
    public void sizeAndTileSetWrapAreSavedAndASizeChangeEndsTheGame() throws Exception {
        // A round is started first so that the size change has one to end.
        newGame(0);
        press(SOFT2);
        menu(2);
        SettingsStore settings = SettingsStore.getInstance();
        int size = settings.getLevel();
        for (int i = 0; i < 5; i++) {
            press(RIGHT);
            // Each RIGHT raises the size by one, with 8 wrapping to 4, so five presses visit every
            // size and end where they started.
            assertEquals(size == 8 ? 4 : size + 1, settings.getLevel());
            // The board is dealt again at the new size at once, and a new store shows the size was
            // already saved.
            assertEquals(settings.getLevel(), GameController.getBoard().getSize());
            assertEquals(settings.getLevel(), new SettingsStore().getLevel());
            size = settings.getLevel();
        }
        // The size change ended the round.
        assertFalse(GameController.isPaused());
        press(LEFT);
        // LEFT lowers the size, with 4 wrapping to 8.
        assertEquals(size == 4 ? 8 : size - 1, settings.getLevel());
        press(DOWN);
        int tiles = settings.getTileSet();
        for (int i = 0; i < 3; i++) {
            press(LEFT);
            // LEFT steps back one of the three tile sets: (t + 2) % 3.
            assertEquals((tiles + 2) % 3, settings.getTileSet());
            assertEquals(settings.getTileSet(), new SettingsStore().getTileSet());
            tiles = settings.getTileSet();
        }
        // RIGHT raises the tile set, then UP returns to size and RIGHT undoes the earlier LEFT;
        // the net tile change is one step up.
        press(RIGHT, UP, RIGHT);
        assertEquals((tiles + 1) % 3, settings.getTileSet());
        // SOFT1 leaves the settings. With the round gone, FIRE on the first entry opens the mode
        // list.
        press(SOFT1, FIRE);
        assertTrue("New game is first again", current() instanceof MainMenuScreen);
        press(FIRE);
    }

    @Test
    public void topScoresShowEachSizesBestsUntilTheRightSoftKey() throws Exception {
        SettingsStore settings = SettingsStore.getInstance();
        int size = settings.getLevel();
        // Records are kept per size, so the level is set to 6 for recording and then set back.
        settings.setLevel(6);
        settings.recordResult(12, 75);
        settings.recordCombo(300);
        settings.setLevel(size);
        menu(3);
        assertTrue(current() instanceof TopScoresScreen);
        // 75 seconds shows as 1:15. Sizes with no record show 999 moves, 9:59 and a combo of 0.
        assertEquals("Moves\nTime\nCombo\n4\n999\n9:59\n0\n5\n999\n9:59\n0\n6\n12\n1:15\n300\n"
                + "7\n999\n9:59\n0\n8\n999\n9:59\n0\n", text());
        assertEquals(size, settings.getLevel());
        // FIRE and SOFT1 leave the table as it is.
        press(FIRE, SOFT1);
        assertTrue(current() instanceof TopScoresScreen);
        press(SOFT2);
        assertTrue(current() instanceof MainMenuScreen);
    }

    @Test
    public void creditsPageOnByFourLinesAndReturnToTheMenu() throws Exception {
        menu(4);
        assertEquals("Version 1.2.0\n\u00A9 2003-2005 by\nBright Fern\nGames\n", text());
        // UP on the first page keeps it.
        press(UP);
        assertTrue(text().startsWith("Version"));
        press(DOWN);
        assertTrue(text().startsWith("Programming"));
        // Back on the first page, these three keys end on the last page.
        press(UP, SOFT1, SOFT2, DOWN);
        assertEquals("More info:\nstudio.example\n\nEnjoy!\n", text());
        // SOFT1 on the last page returns to the menu.
        press(SOFT1);
        assertEquals("the menu again", "", text());
        press(UP);
        // The menu paints no strings, so moving its selection still gives empty text.
        assertEquals("", text());
    }
}
