/*
 * Tests Utils line loading and text wrapping, with Phone.start run once before any test.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class UtilsTest {
    @BeforeClass
    public static void fonts() throws Exception {
        Phone.start();
    }

    @Test
    public void linesSplitOnNewlinesOnlyAndAMissingFileKeepsThem() {
        Utils.loadLines("lines.txt");
        // Lines split on newline only, so a carriage return ending the first line stays in its
        // text.
        assertEquals("one\r", Utils.getLine(0));
        assertEquals("an empty line keeps its place", "", Utils.getLine(1));
        assertEquals("two", Utils.getLine(2));
        assertEquals("three", Utils.getLine(3));
        // Indices 4 and 5 both read as empty strings.
        assertEquals("", Utils.getLine(4));
        assertEquals("", Utils.getLine(5));
        // A file that cannot be loaded leaves the lines loaded before in place.
        Utils.loadLines("missing.txt");
        assertEquals("one\r", Utils.getLine(0));
    }

    @Test
    public void textWrapsBelowTheWidthAndALongWordKeepsALineOfItsOwn() {
        Font font = Font.getDefaultFont();
        // Text wraps only when the width is strictly below the text's width, so width + 1 fits
        // "aaa aaa" on one line and exactly width does not.
        int width = font.stringWidth("aaa aaa");
        assertEquals(words("aaa aaa", "aaa"), Utils.wrapText("aaa aaa aaa", font, width + 1));
        assertEquals(words("aaa", "aaa", "aaa"), Utils.wrapText("aaa aaa aaa", font, width));
        // A word wider than the limit is kept whole on its own line, not split.
        assertEquals(words("a", "abcdefghijklmnop", "b"), Utils.wrapText("a abcdefghijklmnop b", font, width));
        assertEquals(words(), Utils.wrapText("", font, width));
        assertEquals(words(), Utils.wrapText(null, font, width));
    }

    /**
     * Builds a Vector to compare with wrapText's result by equals.
     */
    private static Vector words(String... words) {
        Vector vector = new Vector();
        for (int i = 0; i < words.length; i++) {
            vector.addElement(words[i]);
        }
        return vector;
    }
}
