/*
 * Paints a Carousel into the recording Graphics and reads back from the image x positions which
 * items the window shows and where the markers are. The class starts the emulator once before any
 * test paints. The carousel helper sets up six items plus a cursor and two markers placed far
 * apart, so every drawn image falls into its own x band. The first test steps the selection
 * through the window and across the wrap; the second shows that out-of-range window sizes show
 * every item.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class CarouselTest {
    @BeforeClass
    public static void screen() throws Exception {
        Phone.start();
    }

    /** Six items, item i drawn from x offset i; the cursor and the markers come from far off. */
    private static Carousel carousel(int window) {
        Carousel carousel = new Carousel();
        // All items share a y offset of zero, so only x tells the items apart.
        carousel.setItemOffsets(new int[] { 0, 1, 2, 3, 4, 5 }, new int[6]);
        carousel.setItemSize(10, 10);
        carousel.setOrigin(100, 0);
        carousel.setCursor(new ClipRect(1000, 0, 10, 10));
        carousel.setMarker(10, 10, 2000, 0, 3000, 0);
        carousel.setVisibleCount(window);
        return carousel;
    }

    /** What a paint draws: ^ and v for the markers, > before the selected item, then its number. */
    private static String drawn(Carousel carousel) {
        Phone.Recorder g = new Phone.Recorder();
        carousel.paint(g);
        StringBuffer drawn = new StringBuffer();
        for (int i = 0; i < g.images.size(); i++) {
            int x = ((int[]) g.images.elementAt(i))[0];
            drawn.append(x < -2500 ? "v" : x < -1500 ? "^" : x < -500 ? ">" : String.valueOf(100 - x));
        }
        return drawn.toString();
    }

    @Test
    public void theWindowFollowsTheSelectionAndWraps() {
        Carousel carousel = carousel(4);
        // A window of four starting at item 0: the cursor is on item 0, and the down marker shows
        // because more items lie below.
        assertEquals(">0123v", drawn(carousel));
        carousel.next();
        carousel.next();
        carousel.next();
        carousel.next();
        // With item 4 selected the window has slid to items 1 to 4, and both markers show.
        assertEquals("123>4^v", drawn(carousel));
        carousel.next();
        // At the last item the window is items 2 to 5, and only the up marker is left.
        assertEquals("234>5^", drawn(carousel));
        carousel.next();
        // Stepping forward from the last item wraps to item 0, and the window returns to the top.
        assertEquals(0, carousel.getSelected());
        assertEquals(">0123v", drawn(carousel));
        carousel.previous();
        // Stepping back from item 0 wraps to item 5.
        assertEquals(5, carousel.getSelected());
        assertEquals("234>5^", drawn(carousel));
    }

    @Test
    public void aWindowOutsideOneToCountLessOneShowsEveryItem() {
        // Both 0 and the full count of six show all items with no markers.
        assertEquals(">012345", drawn(carousel(0)));
        assertEquals(">012345", drawn(carousel(6)));
    }
}
