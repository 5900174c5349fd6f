package com.common.util;

import android.content.res.Resources;

public final class DensityUtil {

    /**
     * dp to pixels at the screen's density, rounded.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
