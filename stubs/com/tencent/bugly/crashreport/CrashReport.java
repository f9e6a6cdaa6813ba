// Stand-in for the Bugly crash-report SDK: reports are logged, not posted.
package com.tencent.bugly.crashreport;

import android.util.Log;

import java.util.Map;

public class CrashReport {

    public static void postException(int category, String type, String message, String stack, Map<String, String> extras) {
        Log.d("CrashReport", category + " " + type + " " + message + " " + stack + " " + extras);
    }
}
