/*
 * Stand-in for the Nokia UI API's DirectUtils, which no registry serves. Plain MIDP graphics cannot
 * fill with alpha, so the colour set through the returned DirectGraphics keeps its RGB part only.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {
    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void setARGBColor(int argbColor) {
                g.setColor(argbColor & 0xFFFFFF);
            }
        };
    }
}
