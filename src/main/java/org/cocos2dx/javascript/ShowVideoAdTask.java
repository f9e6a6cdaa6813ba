/*
 * Runs on the UI thread once showVideoAd has found a connected network. It shows the rewarded
 * video in slot "1" and reports reward, skip or failure to SdkManager.funNameShowVideo on the GL
 * thread. Each of those three outcomes calls SdkManager.preLoadVideoAd, so another video starts
 * loading a second later. SdkManager.VideoCount is shared with the preload listener, so rewards
 * from both paths add to one stored count.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.sfplay.lib_commons.DataCache;
import com.sfplay.lib_commons.SfRewardVideoListener;
import com.sfplay.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class ShowVideoAdTask implements Runnable {

    @Override
    public void run() {

        PlatformManager.showVideoAd("1", new SfRewardVideoListener() {

            @Override
            public void onVideoAdReward() {
                // On this path a reward sends the single sfAdConfig.videoNum token, not the
                // adjustConfig videoNum1 to videoNum5 tokens used by the preload listener.
                SdkManager.VideoCount =SdkManager.VideoCount+1;
                System.out.println("------------------3Show-----------------"+SdkManager.VideoCount);

                SdkManager.preLoadVideoAd();
                // A count of 1 or less is only saved, with no Adjust event.
                if(SdkManager.VideoCount <=1)
                {
                    DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(SdkManager.VideoCount));
                }else if(SdkManager.VideoCount ==2)
                {
                    SdkManager.VideoCount=SdkManager.VideoCount+1;
                    DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(SdkManager.VideoCount));
                    Adjust.trackEvent(new AdjustEvent(PlatformManager.sfAdConfig.videoNum));
                }
                else
                {
                    Log.d("Adjust", "已经传过了");
                }
                SdkManager.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("------------------5Show-----------------"+SdkManager.funNameShowVideo);
                        if (SdkManager.funNameShowVideo != null) {
                            // 'success' is the same argument the preload listener sends, so JS
                            // handles a reward the same way on both paths.
                            Cocos2dxJavascriptJavaBridge.evalString(SdkManager.funNameShowVideo + "('success')");
                        }
                    }
                });
            }

            @Override
            public void onVideoAdSkip() {
                System.out.println("------------------4show-----------------"+SdkManager.funNameShowVideo);
                SdkManager.preLoadVideoAd();
                SdkManager.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SdkManager.funNameShowVideo != null) {
                            // Unlike the preload listener, skip and failure pass a reason string,
                            // with the SDK's failure message as a quoted JS string.
                            Cocos2dxJavascriptJavaBridge.evalString(SdkManager.funNameShowVideo + "('skip')");
                        }
                    }
                });
            }


            @Override
            public void onVideoAdFailed(final String s) {
                System.out.println("------------------5-----------------"+s);
                SdkManager.preLoadVideoAd();
                SdkManager.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SdkManager.funNameShowVideo != null) {
                            // Backslashes are escaped before quotes, so the message it's becomes
                            // 'it\'s'. In the other order, the backslash added for the quote would
                            // be doubled to it\\'s, which closes the JS string early.
                            Cocos2dxJavascriptJavaBridge.evalString(SdkManager.funNameShowVideo + "('failed', '" + s.replace("\\", "\\\\").replace("'", "\\'") + "')");
                        }
                    }
                });
            }

            @Override
            public void onVideoAdLoaded() {

            }

            @Override
            public void onVideoAdShow() {

            }

        });

    }

}
