/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: only the colour call
 * the screens make.
 */
package com.nokia.mid.ui;

public interface DirectGraphics {
    void setARGBColor(int argbColor);
}
