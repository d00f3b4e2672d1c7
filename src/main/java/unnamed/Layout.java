/*
 * Holds one mutable static table of pixel constants, set once in the static initializer and read
 * while painting. Pairs named X and Y are either screen positions or source offsets into a sprite
 * sheet: the painters set a clip at the screen position and draw the whole sheet moved back by the
 * source offset. The five-entry arrays are parallel, one entry per board layout index.
 */
package unnamed;

/**
 * Fixed screen positions, sizes and sprite source offsets used when drawing.
 */
public class Layout {
	public static int[] cellSizes;
	public static int tileSetCount = 3;
	public static int[] boardOffsets;
	public static int boardMargin;
	public static int[] cellSpriteOffsets;
	public static int hudX;
	public static int hudY;
	public static int hudWidth;
	public static int hudBarHeight;
	public static int cursorSourceX;
	public static int cursorSourceY;
	public static int digitWidth;
	public static int digitHeight;
	public static int altTimerDigitX;
	public static int altTimerDigitY;
	public static int altMinuteDigitX;
	public static int altMinuteDigitY;
	public static int resultMinuteX;
	public static int resultSecondsX;
	public static int resultTimeY;
	public static int bestMinuteX;
	public static int bestSecondsX;
	public static int bestTimeY;
	public static int hudShiftX;
	public static int hudShiftY;
	public static int timerDigitX;
	public static int timerDigitY;
	public static int minuteDigitX;
	public static int secondDigitsX;
	public static int minuteDigitY;
	public static int menuMarkerX;
	public static int menuMarkerWidth;
	public static int menuMarkerHeight;
	public static int menuMarkerUpY;
	public static int menuMarkerDownY;
	public static int menuCursorWidth;
	public static int menuCursorSourceX;
	public static int menuCursorX;
	public static int menuItemWidth;
	public static int menuItemHeight;
	public static int menuSourceX;
	public static int menuSourceY;
	public static int menuOriginX;
	public static int menuOriginY;
	public static int menuRowHeight;
	public static int[] menuItemOffsetsX;
	public static int[] menuItemOffsetsY;
	public static int optionsWidth;
	public static int optionsHeight;
	public static int optionsCount;
	public static int sliderX;
	public static int sliderY;
	public static int sliderWidth;
	public static int sliderHeight;
	public static int sliderOffsetX;
	public static int sliderOffsetY;
	public static int thumbX;
	public static int thumbY;
	public static int stepOffsetX;
	public static int stepOffsetY;
	public static int stepOffsetX2;
	public static int stepOffsetY2;
	public static int stepWidth;
	public static int stepHeight;
	public static int capOffsetX;
	public static int capOffsetY;
	public static int arrowWidth;
	public static int arrowHeight;
	public static int iconRowY;
	public static int badgeX;
	public static int badgeX2;
	public static int iconX;
	public static int iconY;
	public static int counterOffsetX;
	public static int counterY;
	public static int counterWidth;
	public static int counterHeight;
	public static int titleX;
	public static int titleY;
	public static int helpMarginX;
	public static int helpMarginY;
	public static int helpSourceX;
	public static int helpWidth;
	public static int helpSourceY;
	public static int helpHeight;
	public static int scoreRowHeight;
	public static int scoreSourceX;
	public static int scoreSourceY;
	public static int menuTitleX;
	public static int menuTitleY;
	public static int menuTitleWidth;
	public static int menuTitleHeight;

	static {
		// cellSpriteOffsets are running sums of cellSizes: 0, 25, 25+20=45, 45+16=61, 61+14=75.
		// Taking i+4 cells for index i, 2*boardOffsets[i] + (i+4)*cellSizes[i] comes to 128 for
		// each index, e.g. 2*14+4*25.
		cellSizes = new int[] { 25, 20, 16, 14, 12 };
		boardOffsets = new int[] { 14, 14, 16, 15, 16 };
		boardMargin = 8;
		cellSpriteOffsets = new int[] { 0, 25, 45, 61, 75 };
		hudX = 0;
		hudY = 0;
		hudWidth = 128;
		hudBarHeight = 16;
		cursorSourceX = 0;
		cursorSourceY = 56;
		digitWidth = 8;
		digitHeight = 12;
		altTimerDigitX = 42;
		altTimerDigitY = 2;
		altMinuteDigitX = 100;
		altMinuteDigitY = 2;
		resultMinuteX = 36;
		// Each SecondsX value sits 4 past its minute X. Hud draws seconds from index 1 onward, so
		// its digits land at 108 and 116 after a minute digit at 96.
		resultSecondsX = resultMinuteX + 4;
		resultTimeY = 2;
		bestMinuteX = 96;
		bestSecondsX = bestMinuteX + 4;
		bestTimeY = 2;
		hudShiftX = 0;
		// Hud reads its background strip from source y 72 of the digit image, below its two glyph
		// rows at 16 and 28.
		hudShiftY = 72;
		timerDigitX = 42;
		timerDigitY = 2;
		minuteDigitX = 96;
		secondDigitsX = minuteDigitX + 4;
		minuteDigitY = 2;
		menuMarkerX = 88;
		menuMarkerWidth = 16;
		menuMarkerHeight = 16;
		menuMarkerUpY = 96;
		menuMarkerDownY = 24;
		menuCursorWidth = 16;
		menuCursorSourceX = 88;
		menuCursorX = 4;
		menuItemWidth = 80;
		menuItemHeight = 16;
		menuSourceX = 224;
		menuSourceY = 0;
		menuOriginX = 32;
		menuOriginY = 40;
		menuRowHeight = 16;
		// Parallel arrays, one source position per menu item. Carousel takes its item count from
		// the X array's length and indexes Y with the same index, so both must stay the same
		// length, here 10.
		menuItemOffsetsX = new int[] { 0, 80, 160, 0, 0, 80, 160, 0, 80, 160 };
		menuItemOffsetsY = new int[] { 24, 24, 24, 40, 116, 40, 40, 100, 100, 100 };
		optionsWidth = 48;
		optionsHeight = 12;
		optionsCount = 4;
		// Gauge places the 80 by 32 background at (24,40), the thumb half at y 40, steps at y 56
		// and the cap at y 72; five steps of 16 fill the 80-pixel width.
		sliderX = 24;
		sliderY = 40;
		sliderWidth = 80;
		sliderHeight = 32;
		sliderOffsetX = 0;
		sliderOffsetY = 56;
		thumbX = 80;
		thumbY = 56;
		stepWidth = 16;
		stepHeight = 16;
		stepOffsetX = 80;
		stepOffsetY = 72;
		stepOffsetX2 = 160;
		stepOffsetY2 = 72;
		capOffsetX = 160;
		capOffsetY = 56;
		// Gauge reads the left arrow at source (226,88) and the right arrow 7 further right, at x
		// 233.
		arrowWidth = 7;
		arrowHeight = 12;
		iconX = 226;
		iconY = 88;
		iconRowY = 89;
		badgeX = 31;
		badgeX2 = 90;
		counterOffsetX = 0;
		counterY = 88;
		// Counter frames are 48 wide, so three tile sets take 144 pixels of the sheet.
		counterWidth = 48;
		counterHeight = 12;
		titleX = 40;
		// The title and arrows are drawn at y 89, one pixel below their source row at 88.
		titleY = 89;
		helpMarginX = 8;
		helpMarginY = 4;
		helpSourceX = 228;
		helpWidth = 16;
		helpSourceY = 0;
		helpHeight = 40;
		scoreSourceX = 0;
		scoreSourceY = 40;
		scoreRowHeight = 16;
		// The title is cut from the top left of the menu sprite sheet, menuTitleWidth by
		// menuTitleHeight, and drawn at menuTitleX, menuTitleY.
		menuTitleX = 20;
		menuTitleY = 8;
		menuTitleWidth = 88;
		menuTitleHeight = 16;
	}
}
