package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Utils {
	/** Localized string resources. */
	private static String[] lines = new String[0];

	/** Random number generator. */
	private static Random random = new Random(System.currentTimeMillis());

	private static Utils instance = new Utils();

	public static final int packColor(int alpha, int r, int g, int b) {
		// Components are added, which equals OR only while each lies in 0..255. An alpha above 127
		// makes the result negative; for example, packColor(255, 255, 0, 0) is 0xFFFF0000.
		return (alpha << 24) + (r << 16) + (g << 8) + b;
	}

	public static final void drawWrappedText(Graphics g, String text, int x, int y) {
		drawLines(
				g,
				wrapText(text, g.getFont(),
						ScreenManager.getInstance().getWidth() - 2 * x), x, y);
	}

	public static final void drawLines(Graphics g, Vector vector, int x, int y) {
		int h = g.getFont().getHeight();
		for (int i = 0; i < vector.size(); i++) {
			g.drawString((String) vector.elementAt(i), x, y + h * i, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	/**
	 * Create a permutation of elements.
	 *
	 * @param size The number of elements.
	 *
	 * @return The permuted array of size elements.
	 */
	public static final int[] permutation(int size) {
		int[] perm = new int[size];
		for (int i = 0; i < size; i++) {
			perm[i] = i;
		}
		// Each position swaps with a random one, so the result is always a rearrangement of
		// 0..size-1. size 0 returns an empty array.
		for (int i = 0; i < size; i++) {
			int other = Math.abs(Utils.random.nextInt() % size);
			int temp = perm[i];
			perm[i] = perm[other];
			perm[other] = temp;
		}
		return perm;
	}

	/**
	 * Return a localized string resource.
	 *
	 * @param index String index.
	 *
	 * @return Localized string, or blank if invalid reference.
	 */
	public static final String getLine(int index) {
		// Indices past the loaded lines give an empty string, and before loadLines every index
		// does.
		if (index < lines.length) {
			return lines[index];
		}
		return "";
	}

	public static final Image loadImage(String name) {
		try {
			return Image.createImage("/" + name);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Load the string resources.
	 */
	public static final void loadLines(String resource) {
		InputStream in = openResource(resource);
		if (in == null) {
			return;
		}
		try {
			StringBuffer buf = new StringBuffer();
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			int ch;
			while ((ch = reader.read()) != -1) {
				// NUL characters are dropped before splitting.
				if (ch != 0) {
					buf.append((char) ch);
				}
			}
			String string = buf.toString();
			int length = 0;
			int prev = 0;
			Vector vector = new Vector();
			// Splits on '\n' only. A carriage return stays at the end of its line, and a trailing
			// newline adds a final empty entry.
			while (prev != -1) {
				prev = string.indexOf('\n', length);
				if (prev != -1) {
					vector.addElement(string.substring(length, prev));
				} else {
					vector.addElement(string.substring(length));
				}
				length = prev + 1;
			}
			// lines is replaced only after a full read, so a read failure keeps the previous
			// strings.
			lines = new String[vector.size()];
			for (int i = 0; i < vector.size(); i++) {
				lines[i] = (String) vector.elementAt(i);
			}
		} catch (IOException ex) {
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Returns a JAR resource as a stream.
	 *
	 * @param name Resource name.
	 *
	 * @return An InputStream instance, or null if the resource is missing.
	 */
	public static final InputStream openResource(String name) {
		// A static method needs an instance for getClass. The leading "/" makes the name absolute
		// from the JAR root.
		return instance.getClass().getResourceAsStream("/" + name);
	}

	/**
	 * Split a input string into words based on delimiters.
	 * Currently supports a single space delimiter.
	 *
	 * @param text  Text string.
	 * @param words Vector of words.
	 */
	private static final void splitWords(String text, Vector words) {
		int space = text.indexOf(" ");
		// Recursion depth equals the number of spaces, and consecutive spaces give empty words.
		if (space > -1) {
			words.addElement(text.substring(0, space));
			splitWords(text.substring(space + 1), words);
		} else {
			words.addElement(text);
		}
	}

	public static final Vector wrapText(String text, Font font, int desiredWidth) {
		if (text == null || text.length() == 0) {
			return new Vector();
		}
		Vector words = new Vector();
		splitWords(text, words);
		Vector result = new Vector();

		String str = String.valueOf(words.elementAt(0));
		for (int i = 1; i < words.size(); i++) {
			String s = str + " " + words.elementAt(i);

			// Width must stay strictly below desiredWidth. A single word wider than that still
			// gets its own line, unbroken.
			if (font.stringWidth(s) < desiredWidth) {
				str = s;
				continue;
			}
			result.addElement(str);

			str = String.valueOf(words.elementAt(i));
		}
		if (str.length() > 0) {
			result.addElement(str);
		}
		return result;
	}
}
