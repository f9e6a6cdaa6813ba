// Stand-in for the Adjust attribution SDK: tracked events are logged, not sent.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", event.token);
    }
}
