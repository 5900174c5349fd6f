package com.common.util;

import android.graphics.Color;

public final class ColorUtil {

    /**
     * @param color "#RRGGBB" or "#AARRGGBB"
     */
    public static int getColor(String color) {
        // Throws IllegalArgumentException for a string that Color cannot parse.
        return Color.parseColor(color);
    }
}
