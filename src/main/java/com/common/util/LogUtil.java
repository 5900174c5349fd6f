/*
 * Offers single-argument logging helpers for each Android log level that use a fixed default tag,
 * plus tagged variants. Every helper funnels into log, whose body is empty, so no call produces
 * any output.
 */
package com.common.util;

import android.util.Log;

public final class LogUtil {

    /**
     * Default tag that the tagless helpers v, d, i, w, e and a pass on to their tagged twins.
     */
    private static final String TAG = "DAPKS";

    /**
     * log等级: 所有
     */
    public static final int V = Log.VERBOSE;
    /**
     * log等级：调试
     */
    public static final int D = Log.DEBUG;
    /**
     * log等级：信息
     */
    public static final int I = Log.INFO;
    /**
     * log等级：警告
     */
    public static final int W = Log.WARN;
    /**
     * log等级：错误
     */
    public static final int E = Log.ERROR;
    /**
     * log等级：断言
     */
    public static final int A = Log.ASSERT;

    public static void v(String msg) {
        vTag(TAG, msg);
    }

    public static void vTag(String tag, String msg) {
        log(V, tag, msg);
    }

    public static void d(String msg) {
        dTag(TAG, msg);
    }

    public static void dTag(String tag, String msg) {
        log(D, tag, msg);
    }

    public static void i(String msg) {
        iTag(TAG, msg);
    }

    public static void iTag(String tag, String msg) {
        log(I, tag, msg);
    }

    public static void w(String msg) {
        wTag(TAG, msg);
    }

    public static void wTag(String tag, String msg) {
        log(W, tag, msg);
    }

    public static void e(String msg) {
        eTag(TAG, msg);
    }

    public static void eTag(String tag, String msg) {
        log(E, tag, msg);
    }

    /**
     * Each tagless helper passes TAG to its tagged twin, and that twin passes the matching level
     * constant to log; for example, a(msg) becomes aTag(TAG, msg) and then log(Log.ASSERT, TAG,
     * msg).
     */
    public static void a(String msg) {
        aTag(TAG, msg);
    }

    public static void aTag(String tag, String msg) {
        log(A, tag, msg);
    }

    /**
     * 日志输出已关闭
     */
    public static void log(int level, String tag, String msg) {
    }

}
