/*
 * Runs on the GL thread when showVideoAd finds no network, telling the stored video callback, if
 * there is one, that the show failed.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class VideoNoNetCallback implements Runnable {

    @Override
    public void run() {
        if (SdkManager.funNameShowVideo != null) {
            Cocos2dxJavascriptJavaBridge.evalString(SdkManager.funNameShowVideo + "('failed', 'noNet')");
        }
    }

}
