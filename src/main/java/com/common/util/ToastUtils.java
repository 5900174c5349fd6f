/*
 * Shows short or long toasts from any code by using the context that BaseApp stores in its
 * onCreate. It can only be called after the Application has started.
 */
package com.common.util;

import android.widget.Toast;

import com.core.app.BaseApp;

/**
 * Toasts shown with the application context.
 */
public final class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(BaseApp.Companion.getCONTEXT(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApp.Companion.getCONTEXT(), msg, Toast.LENGTH_LONG).show();
    }
}
