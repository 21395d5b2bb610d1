/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.mellarex.owner.utils;

import android.util.Log;

/**
 * @描述 日志工具
 */
public class LogUtil {

    private static final String TAG = "owner";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
