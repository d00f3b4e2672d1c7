/*
 * Holds a rectangle as the inherited point for its position plus a width and height, used as a
 * source region in the menu carousels.
 */
package unnamed;

/**
 * A point plus a width and height.
 */
public class ClipRect extends Point {
    private int width;
    private int height;

    /**
     * Sets only the size to zero; the position comes from Point's no-argument constructor.
     */
    public ClipRect() {
        this.width = 0;
        this.height = 0;
    }

    public ClipRect(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ClipRect(int x, int y, int width, int height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Formats all four values in order, so ClipRect(1, 2, 3, 4) prints "( 1, 2, 3, 4 )".
     */
    public String toString() {
        return new StringBuffer("( ").append(getX()).append(", ").append(getY()).append(", ").append(getWidth()).append(", ").append(getHeight()).append(" )").toString();
    }
}
