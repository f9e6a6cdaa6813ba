/*
 * Starts the game's activity: on creation it registers itself with SdkManager and runs the
 * single-player and platform SDK setups in that order, and it passes each pause and resume on to
 * SdkManager.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSdk reads appActivity, so it is set first.
        SdkManager.appActivity = this;
        SdkManager.initDanJiSDK(getApplication());
        SdkManager.initSdk(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
    }
}
