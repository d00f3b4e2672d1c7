/*
 * Checks that Exit keeps everything for the next start, using file-backed record stores under a
 * temporary home directory. The test changes the settings, solves a moves-mode round and a
 * challenge round, and exits. It then launches a second JVM that runs this class's main against
 * the same home. That main reads the settings and the run back, resumes the run, and prints one
 * line, which the test compares.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Phone.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Exit (job 12) and a challenge run that resumes (job 6): the records are kept in files under a
 * home of the test's own, and the next start runs in a second JVM.
 */
public class RestartTest {
    @Test
    public void exitSavesSettingsRecordsAndTheRunForTheNextStart() throws Exception {
        File home = Files.createTempDirectory(new File("target").toPath(), "home").toFile();
        System.setProperty("user.home", home.getPath());
        toMenu("--rms", "file");
        menu(2);
        // RIGHT changes the size, DOWN moves to the tile set, RIGHT changes it, and SOFT1 leaves
        // the settings.
        press(RIGHT, DOWN, RIGHT, SOFT1);
        newGame(0);
        oneMoveFromSolved();
        // One move in moves mode sets the best moves for the new size to 1.
        press(FIRE, LEFT);
        newGame(2);
        press(FIRE);
        oneMoveFromSolved();
        // Solving a challenge round raises the multiplier to 2 and leaves the run active.
        press(FIRE, LEFT);
        int total = GameController.getScoreCounter().getTotalScore();
        press(SOFT2);
        // Entry 5 is Exit. The MIDlet ends and the host's launcher list comes back.
        menu(5);
        assertTrue("the host's launcher is back", current() instanceof javax.microedition.lcdui.List);

        // The child uses the same Java, class path and home, and runs headless.
        Process next = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
                RestartTest.class.getName()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(next.getInputStream()));
        String line;
        String last = null;
        // Only the last line is kept, so any earlier output from the host is ignored.
        while ((line = out.readLine()) != null) {
            last = line;
        }
        assertEquals(0, next.waitFor());
        // Besides the stored values, the line ends with the first string drawn after resuming, the
        // panel of the round at multiplier 2.
        assertEquals("size 6, tiles 1, best 1, state 2, active true, multiplier 2, total " + total
                + ", Multiplier 2", last);
    }

    /** The next start: reads back what the exit saved and resumes the run. */
    public static void main(String[] args) throws Exception {
        toMenu("--rms", "file");
        SettingsStore settings = SettingsStore.getInstance();
        String saved = "size " + settings.getLevel() + ", tiles " + settings.getTileSet() + ", best "
                + settings.getBestScore() + ", state " + GameController.getState() + ", active "
                + GameController.isActive() + ", multiplier " + GameController.getScoreCounter().getMultiplier()
                + ", total " + GameController.getScoreCounter().getTotalScore();
        // An active run puts Resume first, so FIRE resumes it and the next paint shows its round
        // panel.
        press(FIRE);
        System.out.println(saved + ", " + text().split("\n")[0]);
        // Exits with status 0 at once, which the parent checks.
        System.exit(0);
    }
}
