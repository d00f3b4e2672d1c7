/*
 * Singleton holding the persisted settings and per-level records. The constructor fills in
 * defaults and then load() overwrites them from record 1 of the record store, which save() writes
 * as a fixed sequence of shorts plus one boolean; setters change memory only until save() is
 * called. Record arrays are indexed by level minus 4, so their five entries cover levels 4 to 8.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SettingsStore {
 
    private static SettingsStore instance;
    
    private int level;
    private int attempts;
    private int tileSet;
    
    private int[] bestScores;
    private int[] bestTimes;
    private int[] bestCombos;
    
    /** Set while a challenge run goes on, so that it resumes at the next start. */
    private boolean active;
    
    private int difficulty;
    private int totalScore;
    
    public SettingsStore() {
        bestScores = new int[5];
        bestTimes = new int[5];
        bestCombos = new int[5];
        for (int i = 0; i < bestScores.length; i++) {
            // Scores and times improve downward, so they start high at 999 and 599 (599 seconds is
            // 9:59); combos improve upward and start at 0.
            bestScores[i] = 999;
            bestTimes[i] = 599;
            bestCombos[i] = 0;
        }
        level = 5;
        active = false;
        difficulty = 1;
        totalScore = 0;
        attempts = 0;
        tileSet = 0;
        
        load();
    }
    
    public void recordCombo(int combo) {
        // Only a strictly higher combo replaces the record; a tie keeps it.
        if (combo > getBestCombo()) {
            bestCombos[level - 4] = combo;
        }
    }
    
    public void recordResult(int score, int time) {
        // Every result counts as an attempt; the score and time records each update only on a
        // strictly lower value, independently of each other.
        attempts++;
        if (score < getBestScore()) {
            bestScores[level - 4] = score;
        } 
        if (time < getBestTime()) {
            bestTimes[level - 4] = time;
        }
    }
    
    public int getBestScore() {
        return bestScores[level - 4];
    }
    
    public int getBestTime() {
        return bestTimes[level - 4];
    }
    
    public int getDifficulty() {
        return difficulty;
    }
    
    public int getBestCombo() {
        return bestCombos[level - 4];
    }

    public int getTotalScore() {
        return totalScore;
    }
    
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }
    
    public int getLevel() {
        return level;
    }

    public int getTileSet() {
        return tileSet;
    }

    public boolean isActive() {
        return active;
    }
    
    private void load() {
        try {
            RecordStore store = RecordStore.openRecordStore("EnigmaticaSettings", true);
            byte[] data;
            try {
                // A new store is empty, so save() first writes the current defaults as record 1
                // and the read below then finds it.
                if (store.getNumRecords() == 0) {
                    save();
                }
                data = store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }

            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            // Fields must be read in exactly the order save() writes them; if a stored record is
            // shorter, the IOException is swallowed and fields read before it keep their loaded
            // values while the rest keep defaults.
            level = dis.readShort();
            attempts = dis.readShort();
            tileSet = dis.readShort();
            for (int i = 0; i < 5; i++) {
                bestScores[i] = dis.readShort();
            }
            for (int i = 0; i < 5; i++) {
                bestTimes[i] = dis.readShort();
            }
            for (int i = 0; i < 5; i++) {
                bestCombos[i] = dis.readShort();
            }
            active = dis.readBoolean();
            difficulty = dis.readShort();
            totalScore = dis.readShort();
            dis.close();
        } catch (RecordStoreException ex) {
            // If the store cannot be opened or read, the in-memory values are written back
            // instead.
            save();
        } catch (IOException ex) {
        }
    }
    
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTileSet(int tileSet) {
        this.tileSet = tileSet;
    }

    public void save() {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(stream);
            // writeShort keeps only the low 16 bits, so a value such as a total score of 40000
            // would read back as -25536.
            dos.writeShort(level);
            dos.writeShort(attempts);
            dos.writeShort(tileSet);
            for (int i = 0; i < 5; i++) {
                dos.writeShort(bestScores[i]);
            }
            for (int i = 0; i < 5; i++) {
                dos.writeShort(bestTimes[i]);
            }
            for (int i = 0; i < 5; i++) {
                dos.writeShort(bestCombos[i]);
            }
            dos.writeBoolean(active);
            dos.writeShort(difficulty);
            dos.writeShort(totalScore);    
            dos.close();
            RecordStore store = RecordStore.openRecordStore("EnigmaticaSettings", true);
            byte[] data = stream.toByteArray();
            try {
                // The first record added to a new store gets ID 1, which load() and the else
                // branch rely on.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (IOException ex) {
        } catch (RecordStoreException ex) {
        }
    }
}
