package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrollable vertical list with optional arrow markers shown when more items
 * lie above or below the visible window.
 */
public class Carousel extends ViewLayer {
	private Image image;
	private int[] itemOffsetsX;
	private int[] itemOffsetsY;
	private int itemWidth;
	private int itemHeight;
	private ClipRect cursor;
	private int cursorX;
	private int visibleCount = -1;
	private int firstVisible = -1;
	private int lastVisible = -1;
	private int upArrowX;
	private int upArrowY;
	private int downArrowX;
	private int downArrowY;
	private int markerWidth;
	private int markerHeight;
	private int count;
	private int originX;
	private int originY;
	private int selected = 0;

	public int getSelected() {
		return selected;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Select the next item, scrolling as necessary.
	 */
	public void next() {
		// Wraps from the last item to the first. count must be non-zero, so setItemOffsets has to
		// be called first.
		selected = (selected + 1) % count;
		clampWindow();
	}

	/**
	 * Select the previous item, scrolling as necessary.
	 */
	public void previous() {
		// Adding count keeps the operand non-negative, so from 0 the selection wraps to count-1.
		selected = (selected - 1 + count) % count;
		clampWindow();
	}

	public void paint(Graphics g) {
		int y = originY;
		for (int i = firstVisible; i <= lastVisible; i++) {
			if (i == selected) {
				g.setClip(cursorX, y, cursor.getWidth(), cursor.getHeight());
				g.drawImage(image, cursorX - cursor.getX(), y - cursor.getY(),
						Graphics.TOP | Graphics.LEFT);
			}
			g.setClip(originX, y, itemWidth, itemHeight);
			g.drawImage(image, originX - itemOffsetsX[i], y - itemOffsetsY[i],
					Graphics.TOP | Graphics.LEFT);
			y += itemHeight;
		}
		if (markerWidth > 0) {
			// Centers the marker over the span of cursor plus item, starting at cursorX.
			int x = (itemWidth + cursor.getWidth() - markerWidth) / 2 + cursorX;
			if (firstVisible > 0) {
				int minY = originY - markerHeight;
				g.setClip(x, minY, markerWidth, markerHeight);
				g.drawImage(image, x - upArrowX, minY - upArrowY, Graphics.TOP | Graphics.LEFT);
			}
			if (lastVisible < count - 1) {
				// The down marker sits directly below the last row, since the window then holds
				// visibleCount rows.
				int maxY = originY + visibleCount * itemHeight;
				g.setClip(x, maxY, markerWidth, markerHeight);
				g.drawImage(image, x - downArrowX, maxY - downArrowY, Graphics.TOP | Graphics.LEFT);
			}
		}
		g.setClip(0, 0, ScreenManager.getInstance().getWidth(), ScreenManager.getInstance()
				.getHeight());
	}

	/**
	 * Ensure the currently selected element is visible.
	 */
	private void clampWindow() {
		// Builds the window only on first use or after setVisibleCount. It holds all items, or only
		// the first visibleCount when 0 < visibleCount < count.
		if (firstVisible == -1) {
			firstVisible = 0;
			lastVisible = count - 1;

			if (visibleCount > 0 && visibleCount < count) {
				lastVisible = visibleCount - 1;
			}
		}

		// Shifts the window by the smallest amount that brings the selection into view, keeping
		// its size. For example, window 0..2 with selection 4 becomes 2..4.
		if (selected < firstVisible) {
			int diff = firstVisible - selected;
			firstVisible -= diff;
			lastVisible -= diff;
		}

		if (selected > lastVisible) {
			int diff = selected - lastVisible;
			firstVisible += diff;
			lastVisible += diff;
		}
	}

	/**
	 * Sets the offsets of each item in the carousel.
	 */
	public void setItemOffsets(int[] originX, int[] originY) {
		this.itemOffsetsX = originX;
		this.itemOffsetsY = originY;
		this.count = itemOffsetsX.length;
	}

	/**
	 * Sets the sprite image used for items, cursor and markers.
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	/**
	 * Sets the size and sprite offsets of the arrows for scrolling up and down.
	 */
	public void setMarker(int width, int height, int upArrowX, int upArrowY, int downArrowX,
			int downArrowY) {
		this.markerWidth = width;
		this.markerHeight = height;
		this.upArrowX = upArrowX;
		this.upArrowY = upArrowY;
		this.downArrowX = downArrowX;
		this.downArrowY = downArrowY;
	}

	/**
	 * Sets the size of each item in the carousel.
	 */
	public void setItemSize(int width, int height) {
		this.itemWidth = width;
		this.itemHeight = height;
	}

	/**
	 * Sets the carousel's origin.
	 */
	public void setOrigin(int x, int y) {
		this.originX = x;
		this.originY = y;
	}

	/**
	 * Sets the carousel's cursor.
	 */
	public void setCursor(ClipRect cursor) {
		this.cursor = cursor;
	}

	/**
	 * Sets the carousel's cursor x position.
	 */
	public void setCursorX(int cursorX) {
		this.cursorX = cursorX;
	}

	/**
	 * Sets how many items are visible at once. Values outside 1..count-1 show
	 * all items. The visible window is recomputed around the selection.
	 */
	public void setVisibleCount(int visibleCount) {
		// Resetting firstVisible forces clampWindow to rebuild the window from the new size.
		this.visibleCount = visibleCount;
		firstVisible = -1;
		clampWindow();
	}

	/**
	 * Sets the currently selected item.
	 */
	public void setSelected(int selected) {
		// Not range-checked; selected must lie in 0..count-1 for paint to find its offsets.
		this.selected = selected;
		clampWindow();
	}
}
