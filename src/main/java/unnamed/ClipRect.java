package unnamed;

/**
 * A point plus a width and height stored in x2 and y2. getRight and getBottom return those sizes
 * unchanged, not x + width.
 */
public class ClipRect extends Point {
    private int x2;
    private int y2;

    public ClipRect() {
        this.x2 = 0;
        this.y2 = 0;
    }

    public ClipRect(int width, int height) {
        this.x2 = width;
        this.y2 = height;
    }

    public ClipRect(int x, int y, int width, int height) {
        super(x, y);
        this.x2 = width;
        this.y2 = height;
    }

    public int getBottom() {
        return this.y2;
    }

    public int getRight() {
        return this.x2;
    }

    public String toString() {
        return new StringBuffer("( ").append(getX()).append(", ").append(getY()).append(", ").append(getRight()).append(", ").append(getBottom()).append(" )").toString();
    }
}
