// Stand-in for the cocos2d-x JS bridge: the game's JS is not run here, so each script is logged as it is.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
