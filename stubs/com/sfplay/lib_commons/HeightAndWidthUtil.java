// Replacement for the game maker's SDK, which no registry serves: the screen's size.
package com.sfplay.lib_commons;

import android.content.res.Resources;

public class HeightAndWidthUtil {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
