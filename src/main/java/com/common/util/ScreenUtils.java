package com.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class ScreenUtils {

    /**
     * Makes room for the status bar above a top bar: adds its height to the view's top padding, and
     * to the view's height when that is fixed.
     */
    public static void setPaddingSmart(Activity activity, View view) {
        // Each call adds the height again, so call this only once per view.
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height grows. Otherwise the
        // padding alone makes room.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimension was not found, and the height then counts as 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
