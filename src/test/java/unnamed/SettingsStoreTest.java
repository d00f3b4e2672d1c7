/*
 * Checks SettingsStore against the emulator's record stores. A saved store is read back field by
 * field through a new instance. The best records are kept per size: fewest moves, least time and
 * highest combo, with the defaults for a size that has none.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsStoreTest {
    @BeforeClass
    public static void recordStores() throws Exception {
        Phone.start();
    }

    @Test
    public void aSavedStoreReadsBackWhole() {
        // A new instance reads from the record store the running emulator provides.
        SettingsStore store = new SettingsStore();
        store.setLevel(7);
        store.setTileSet(2);
        store.setActive(true);
        store.setDifficulty(4);
        store.setTotalScore(-120);
        store.recordResult(40, 200);
        store.recordCombo(500);
        // save comes before a second instance is built to read the values back.
        store.save();
        SettingsStore read = new SettingsStore();
        assertEquals(7, read.getLevel());
        assertEquals(2, read.getTileSet());
        assertTrue(read.isActive());
        assertEquals(4, read.getDifficulty());
        assertEquals(-120, read.getTotalScore());
        assertEquals(40, read.getBestScore());
        assertEquals(200, read.getBestTime());
        assertEquals(500, read.getBestCombo());
    }

    @Test
    public void recordsAreKeptPerSizeFewerMovesLessTimeAndMoreComboBest() {
        SettingsStore store = new SettingsStore();
        store.setLevel(4);
        // The best moves, 30, come from the first result and the best time, 90, from the second,
        // so one result need not win both. The third result beats neither.
        store.recordResult(30, 100);
        store.recordResult(40, 90);
        store.recordResult(35, 95);
        store.recordCombo(50);
        // A lower combo does not replace a higher one.
        store.recordCombo(20);
        assertEquals(30, store.getBestScore());
        assertEquals(90, store.getBestTime());
        assertEquals(50, store.getBestCombo());
        store.setLevel(5);
        // Size 5 has no records, so it shows the defaults: 999 moves, 599 seconds and a combo of
        // 0.
        assertEquals(999, store.getBestScore());
        assertEquals(599, store.getBestTime());
        assertEquals(0, store.getBestCombo());
    }
}
