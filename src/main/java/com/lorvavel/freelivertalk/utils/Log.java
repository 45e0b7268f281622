package com.lorvavel.freelivertalk.utils;

/**
 * The app's log wrapper: hands each line to android.util.Log.
 */
public class Log {

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
