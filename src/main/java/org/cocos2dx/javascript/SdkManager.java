/*
 * Connects a Cocos JavaScript game to native ad, payment, analytics, crash and review SDKs through
 * public static entry points. Most of these forward to PlatformManager or GooglePayManager after
 * moving onto the UI thread. Results go back by building a JavaScript call string and evaluating
 * it with Cocos2dxJavascriptJavaBridge on the GL thread. All state is static and shared:
 * appActivity must be set before any method that posts work, and initSdk must run before analytics
 * events or the rewarded-video counter are used. Rewarded-video outcomes go to the function name
 * held in funNameShowVideo, and order data kept in DataCache lets onPay and checkPayData resume an
 * unfinished purchase.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sfplay.googlePlay.GooglePayManager;
import com.sfplay.lib_commons.DataCache;
import com.sfplay.lib_commons.GetPriceListener;
import com.sfplay.lib_commons.HeightAndWidthUtil;
import com.sfplay.lib_commons.PayResumeListener;
import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfBannerListener;
import com.sfplay.lib_commons.SfInsertAdListener;
import com.sfplay.lib_commons.SfPayCallListener;
import com.sfplay.lib_commons.SfRewardVideoListener;
import com.sfplay.lib_commons.UserUtils;
import com.sfplay.sdk_manager.PlatformManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {
    /**
     * Set only by initSdk; onEventObject and cocosEventFS call methods on it, so they need initSdk
     * to have run first or they throw a NullPointerException.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static Context context;
    /**
     * Never assigned in this class, yet nearly every method posts work through it or hands it to
     * an SDK, so it has to be set before any of those calls.
     */
    public static AppActivity appActivity;
    private static Application application;

    /**
     * Reused slot-to-unit maps: preLoadVideoAd puts slot "7" here and preloadInsertAd puts slot
     * "1" in insertMap, so repeated calls overwrite the same entry instead of growing the map.
     */
    public static Map<String, String> videoMap = new HashMap<String, String>();
    public static Map<String, String> insertMap = new HashMap<String, String>();
    private static boolean isInitSuccess = false;
    /**
     * Holds the outcome of the latest banner load, as reported by the listener set up in
     * initBanner.
     */
    private static boolean isLoadBannerSuccess = false;
    /**
     * True until the first showBanner, which loads the banner; every later showBanner shows the
     * one already loaded instead.
     */
    private static boolean loadFirst = true;
    private static int count = 0;
    /**
     * Name of the JS function that rewarded-video outcomes are reported to. showVideoAd sets it;
     * the preload listener, ShowVideoAdTask and VideoNoNetCallback read it, and each skips the
     * call when it is null.
     */
    static String funNameShowVideo = null;
    /**
     * Running count of rewarded views, restored from DataCache by initSdk and raised by both
     * reward listeners; the milestone branches write it back so the progress survives a restart.
     */
    public static int VideoCount =0;

    /**
     * Replaced with a fresh Timer after each cancel in preLoadVideoAd, because a cancelled
     * java.util.Timer refuses further schedule calls.
     */
    private static Timer timer = new Timer();

    /**
     * Returns the default locale's country code, such as "US" for en_US, or an empty string when
     * the locale has no country; no setting is changed, and initDanJiSDK discards the result.
     */
    public static String setLanguage() {
        String lang = Locale.getDefault().getCountry();
        if (PlatformManager.sfAdConfig.isDebug) {
            System.out.println("lang=========" + lang);
        }
        return lang;
    }

    /**
     * Hands the Application to PlatformManager; success and failure are only logged, so the caller
     * gets no signal of the outcome.
     */
    public static void initDanJiSDK(Application newapplication) {
        setLanguage();
        PlatformManager.initDanJiSDK(newapplication, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "---------init DanJiSDK success----- ");
            }

            @Override
            public void onFailed(String message) {
                Log.d("---", "----------init DanJiSDK failed----------- " + message);
            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Firebase is obtained from appActivity, and DataCache is initialised with it before
     * VideoCount is read, so appActivity must already be set. isTestVersion goes straight to
     * PlatformManager.initSDK, whose listener only logs.
     */
    public static void initSdk(boolean isTestVersion) {
        Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.init));


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SdkManager.appActivity);
        DataCache.getInstance().initSdk(appActivity);
        // The stored count defaults to "0" on a first launch; a stored value that is not an
        // integer makes Integer.parseInt throw NumberFormatException, and the rest of initSdk,
        // including PlatformManager.initSDK, does not run.
        VideoCount =Integer.parseInt(DataCache.getInstance().getString(PlatformManager.saveKey.VideoCountNum, "0"));

        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "------------init SDK success------------ ");
            }

            @Override
            public void onFailed(String message) {
                Log.d("---", "------------init SDK failed------------ " + message);
            }

            @Override
            public void onClose() {

            }
        }, isTestVersion);

    }

    /**
     * Sends a game event to Firebase under the fixed bundle key "MooCon", with the event name
     * itself as the bundle value.
     */
    public static void cocosEventFS(String eventName) {
        System.out.print("收到事件:" + eventName);
        onEventObject("MooCon", null, eventName);
    }

    /**
     * The Firebase event name is taken from value, and eventName becomes the bundle key. For
     * example, onEventObject("MooCon", null, "level_start") logs the event "level_start" carrying
     * {MooCon: "level_start"}.
     */
    public static void onEventObject(String eventName, String key, String value) {
        Log.d("---", "------------onEventObject------------ " + eventName + "-----------" + value);
        Bundle bundle = new Bundle();
        bundle.putString(eventName, value);
        mFirebaseAnalytics.logEvent(value, bundle);
    }

    /**
     * Only writes a log line; nothing is sent to any analytics SDK.
     */
    public static void onEventObject2(String eventName, String key, String value) {
        Log.d("---", "------------onEventObject2------------ " + eventName + "-----------" + value);
    }

    public static void preLoadVideoAd() {
        // Each call cancels the last Timer, which ends its thread and drops a load not yet
        // run, then makes a new one with a one-shot task 1000 ms later. The reward, skip and
        // failure callbacks all call back in here, so another ad is requested one second after
        // every outcome.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                Log.d("---", "preLoadVideoAd");
                // Slot "7" is remapped to the configured rewarded unit before every load, so a
                // changed RewardId takes effect on the next preload.
                videoMap.put("7", PlatformManager.sfAdConfig.RewardId);
                SdkManager.initVideoAd(videoMap, false, new SfRewardVideoListener() {

                    @Override
                    public void onVideoAdReward() {
                        // Counts 1 to 4 each save the new count and send their own Adjust token.
                        // For example, a restored count of 2 becomes 3 here and sends videoNum3;
                        // counts past the milestone branches only log.
                        VideoCount =VideoCount+1;
                        System.out.println("------------------3-----------------"+VideoCount);
                        // The next load is queued before the JS callback is posted, so it is
                        // already pending while the game handles the reward.
                        SdkManager.preLoadVideoAd();
                        if(VideoCount<=1)
                        {
                            DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(VideoCount));
                            Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.videoNum1));
                            Log.d("Adjust", "已经传过了");
                        }else if(VideoCount ==2)
                        {
                            DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(VideoCount));
                            Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.videoNum2));
                        }else if(VideoCount ==3)
                        {
                            DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(VideoCount));
                            Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.videoNum3));
                        }else if(VideoCount ==4)
                        {
                            DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(VideoCount));
                            Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.videoNum4));
                        }else if(VideoCount ==5)
                        {
                            VideoCount =VideoCount+1;
                            DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, String.valueOf(VideoCount));
                            Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.videoNum5));
                        }
                        else
                        {
                            Log.d("Adjust", "已经传过了");
                        }
                        // Cocos runs its JS engine on the GL thread, so the callback string is
                        // evaluated there rather than on the SDK's callback thread.
                        SdkManager.appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // The name is read when this task runs, not when the ad finished,
                                // so a showVideoAd call in between sends this result to the newer
                                // function.
                                if (funNameShowVideo != null) {
                                    Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "('success')");
                                }
                            }
                        });
                    }

                    @Override
                    public void onVideoAdSkip() {
                        System.out.println("------------------4-----------------");
                        SdkManager.preLoadVideoAd();
                        SdkManager.appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                if (funNameShowVideo != null) {
                                    // Here skip calls the function with no argument, and failure
                                    // does the same, so on this path JS cannot tell the two apart.
                                    Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
                                }
                            }
                        });
                    }

                    @Override
                    public void onVideoAdFailed(String message) {
                        System.out.println("------------------5-----------------"+message);
                        SdkManager.preLoadVideoAd();
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                if (funNameShowVideo != null) {
                                    Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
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

        }, 1000);
    }

    /**
     * Only forwards the configured online-time token to Adjust; no timing is done here, so the
     * caller decides when to call it.
     */
    public static void onLineTime10Event(){
        System.out.println("---已收到登录10分钟消息");
        Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.onlineTime10));
    }
    public static void onLineTime20Event(){
        System.out.println("---已收到登录20分钟消息");
        Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.onlineTime20));
    }

    /**
     * Reloads slot "1", the same slot showInsertAd shows, so that showInsertAd can call it to have
     * the next interstitial ready.
     */
    public static void preloadInsertAd() {
        insertMap.put("1", PlatformManager.sfAdConfig.InsertId);
        initInsertAd(insertMap, 300, 400);
    }



    public static void preloadNativeAd() {
        initNative("947155800");
    }

    public static void preloadBanner() {
        initBanner();
    }

    /**
     * The listener only records the load outcome in isLoadBannerSuccess; closing the banner
     * changes nothing.
     */
    public static void initBanner() {
        PlatformManager.initBanner(false, false, null, 0, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                isLoadBannerSuccess = true;
            }

            @Override
            public void onBannerFailed(String s) {
                isLoadBannerSuccess = false;
            }

            @Override
            public void onBannerClosed() {
            }
        });

    }

    /**
     * Every listener method is empty, so the load result reaches neither Java state nor JS.
     */
    public static void initInsertAd(Map<String, String> insertMap, float x, float y) {
        PlatformManager.initInsertAd(insertMap, new SfAdInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Passes the caller's listener to the platform layer unchanged, so preLoadVideoAd's callbacks
     * come straight from it.
     */
    public static void initVideoAd(Map<String, String> videoMap, boolean landscape, SfRewardVideoListener listener) {
        PlatformManager.initVideoAd(videoMap, landscape, listener);
    }

    public static void initNative(String adUnitId) {
        PlatformManager.initNative(adUnitId);
    }

    /**
     * The show call runs on the UI thread because it creates or changes views owned by the
     * activity.
     */
    public static void showNative() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showNative(new SfAdInitListener() {
                    @Override
                    public void onSucceed() {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onClose() {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
            }
        });
    }

    public static void hideNative() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideNative();
            }
        });
    }

    public static void showInterNative() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showInterNative(new SfAdInitListener() {
                    @Override
                    public void onSucceed() {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onClose() {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                });
            }
        });
    }

    public static void hideInterNative() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideInterNative();
            }
        });
    }


    public static void initIconAd(String adUnitId) {
        PlatformManager.initIconAd(adUnitId);
    }

    /**
     * The icon's x is derived from the screen width, for example 980 on a 1080-wide screen, and y
     * is 0.
     */
    public static void showIconAd(String position, int x, int y) {
        PlatformManager.showIconAd(position, HeightAndWidthUtil.screenWidth - 100, 0);
    }

    public static void hideIconAd(String position) {
        PlatformManager.hideIconAd(position);
    }

    public static void onPause() {
        PlatformManager.onPause();
    }

    public static void onResume() {
        PlatformManager.onResume();
    }

    /**
     * loadFirst is read and cleared inside the UI-thread task, so calls are serialised there and
     * only the first of them loads the banner.
     */
    public static void showBanner() {
        System.out.println("展示Banner");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadFirst) {
                    loadFirst = false;
                    PlatformManager.loadBanner();
                } else {
                    // showExistBanner posts another UI-thread task, so the show happens one
                    // message-loop turn later.
                    showExistBanner();
                }
            }
        });
    }

    /**
     * Posts to the UI thread itself, so it can also be called directly from any thread.
     */
    public static void showExistBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });
    }

    /**
     * Shows interstitial slot "1" from the UI thread and reports to funName on the GL thread.
     */
    public static void showInsertAd(final String funName, String resId) {
        System.out.println("-------showIn--------");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showInsertAd("1",new SfInsertAdListener(){
                    @Override
                    public void onSucceed() {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                if (funName != null) {
                                    // Success and failure both call funName(1), so the game carries
                                    // on either way.
                                    Cocos2dxJavascriptJavaBridge.evalString(funName + "(1)");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String message) {
                        appActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                if (funName != null) {
                                    Cocos2dxJavascriptJavaBridge.evalString(funName + "(1)");
                                }
                            }
                        });
                    }
                });
                // Queued right after the show call returns, without waiting for either listener
                // callback.
                preloadInsertAd();
            }
        });
    }

    public static void hideBanner() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideBanner();
            }
        });
    }

    /**
     * initAssets is given the same asset name that showUserPrivate then displays, and it is called
     * first.
     */
    public static void showKeFu() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(SdkManager.appActivity, "kefu.txt");
                UserUtils.showUserPrivate(SdkManager.appActivity, "kefu.txt", "客服邮箱");
            }
        });
    }

    public static void showUserProxy() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(SdkManager.appActivity, "yszc.txt");
                UserUtils.showUserPrivate(SdkManager.appActivity, "yszc.txt", "隐私政策");
            }
        });
    }

    /**
     * Before starting a purchase, checks DataCache for a stored order for the same product and
     * resumes that order instead. Otherwise it starts Google Play billing and reports the result
     * to PayCallFunction on the GL thread.
     */
    public static void onPay(String ProductId, String int_payIndex,String timeout) {
        String RepayDataProductId = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataProductId, "0");
        String RepayDataPrice = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPrice, "0");
        String RepayDataCurrencyCode = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataCurrencyCode, "0");
        String RepayDataPurchaseToken = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPurchaseToken, "0");
        String RepayStep = DataCache.getInstance().getString(PlatformManager.saveKey.RepayStep, "0");
        // "0" marks that no order is stored. Only the same product is resumed: with "gem_100"
        // stored, onPay("gem_100", …) replays that order and returns without buying, while
        // onPay("gem_500", …) starts a new purchase and leaves the stored order as it is.
        if (!RepayDataProductId.equals("0") && RepayDataProductId.equals(ProductId)) {
            System.out.println("=========resumepay==========发现未完成订单" + RepayStep);
            // AdjustPurse writes RepayStep "1", so an order that already reached the check step
            // goes back to PayCheckFunction; any other step goes to rePayFunction.
            if(RepayStep.equals("1"))
            {
                AdjustPurse(RepayDataProductId,Float.parseFloat(RepayDataPrice),RepayDataCurrencyCode,RepayDataPurchaseToken);
            }else{
                reRepay(RepayDataProductId, RepayDataPrice, RepayDataCurrencyCode, RepayDataPurchaseToken);
            }
            return;
        }
        // Both strings must parse: a non-numeric payIndex or timeout throws NumberFormatException
        // before any SDK call.
        int payIndex = Integer.parseInt(int_payIndex);
        Double timeoutDouble =Double.parseDouble(timeout);
        // initsdk is given the listener that reports the purchase outcome; pay's own listener
        // below acts only when the purchase fails to start.
        GooglePayManager.initsdk(appActivity, payIndex, timeoutDouble, new SfPayCallListener() {
            @Override
            public void onSucceed(final String ProductId, final String orderId, final float price, final String currencyCode, final String purchaseToken) {
                if (PlatformManager.sfAdConfig.isDebug) {
                    System.out.println("paystep----onSucceed-------------------------------" + ProductId + "<==>" + orderId + "<==>" + price + "<==>" + currencyCode + "<==>" + purchaseToken);
                }
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reports true followed by product, order id, price, currency, token and
                        // package name, each as a JS string; the float price becomes text through
                        // concatenation, so 0.99f becomes "0.99".
                        Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction + "(true,\"" + ProductId + "\",\"" + orderId + "\",\"" + price + "\",\"" + currencyCode + "\",\"" + purchaseToken + "\",\"" + appActivity.getPackageName() + "\")");
                    }
                });
                // The posted task needs no pay manager state: it reads only the captured finals
                // and appActivity.
                GooglePayManager.Destroy();
            }

            @Override
            public void onFailed(final String s) {
                System.out.println("paystep----1onfailed-------------------------------" + s);
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The "BeQuit" message maps to a call with no arguments, and any other
                        // message maps to (false).
                        if (s.equals("BeQuit")) {
                            System.out.println("paystep----1onfailed-------------------------------" + "BeQuit2");
                            Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction + "()");
                        } else {
                            Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction + "(false)");
                        }
                    }
                });
                GooglePayManager.Destroy();
            }

            @Override
            public void onClose() {

            }
        });
        // This failure mapping matches the one in initsdk's listener, so JS receives the same
        // calls whichever step fails, and each failure path also calls Destroy.
        GooglePayManager.pay(ProductId, payIndex, appActivity, new SfAdInitListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(final String s) {
                System.out.println("paystep----onfailed-------------------------------" + s);
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        if (s.equals("BeQuit")) {
                            System.out.println("paystep----1onfailed-------------------------------" + "BeQuit2");
                            Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction + "()");
                        } else {
                            Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction + "(false)");
                        }
                    }
                });
                GooglePayManager.Destroy();
            }

            @Override
            public void onClose() {
            }
        });

    }

    /**
     * PayData is passed through unchanged; on success the product id goes to PayResumeFunction as
     * a JS string, and on failure that function is called with false.
     */
    public static void ResumePayData(String PayData) {
        Log.d("ResumePayData", "ResumePayData: ");
        GooglePayManager.ResumePayData(appActivity, PayData, new PayResumeListener() {
            @Override
            public void onSucceed(final String ProductId) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayResumeFunction + "(\"" + ProductId + "\")");
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayResumeFunction + "(false)");
                    }
                });
            }

            @Override
            public void onClose() {
            }
        });
    }

    /**
     * On success, product id, price and currency go to GetPriceFunction as strings; on failure it
     * is called with ("a", null, null), so JS must read a null price and currency as failure.
     */
    public static void getPrice(String ProductId) {
        Log.d("getPrice", "getPrice: ");
        GooglePayManager.getPrice(appActivity, ProductId, new GetPriceListener() {
            @Override
            public void onSucceed(final String ProductId, final String Price, final String Price_Currency) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.GetPriceFunction + "(\"" + ProductId + "\",\"" + Price + "\",\"" + Price_Currency + "\")");
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("getPrice", "error: ");
                        Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.GetPriceFunction + "(\"a\",null,null)");
                    }
                });
            }

            @Override
            public void onClose() {
            }
        });
    }

    /**
     * Requests a review flow and launches it on appActivity only if the request succeeds; the
     * result of launchReviewFlow is not observed, and a failed request is only logged.
     */
    public static void score() {
        Log.d("score", "score:init ");

        ReviewManager manager = ReviewManagerFactory.create(appActivity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("score", "score:isSuccessful ");
                // 获得ReviewInfo实例
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(appActivity, reviewInfo);
            } else {
                Log.d("score", "score:unSuccessful ");
                // 出现有问题
                ((ReviewException) task.getException()).getErrorCode();
            }
        });
    }

    /**
     * RepayStep is set to "1" before the check call is posted. If the app stops before the check
     * finishes, the next onPay for this product, or checkPayData, sends PayCheckFunction again
     * instead of rePayFunction.
     */
    public static void AdjustPurse(String ProductId,float price,String currencyCode,String purchaseToken) {
        if (PlatformManager.sfAdConfig.isDebug) {
            System.out.println("sfSevrer==========check==2" + ProductId + price+currencyCode+purchaseToken);
        }
        //保存数据
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayStep, "1");
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (PlatformManager.sfAdConfig.isDebug) {
                    System.out.println("sfSevrer==========check==3" + ProductId + price+currencyCode+purchaseToken);
                }
                // Price becomes text through concatenation, so 1.99f is sent as "1.99".
                Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCheckFunction + "(\"" + ProductId + "\",\"" + price + "\",\"" + currencyCode + "\",\"" + purchaseToken + "\",\"" + appActivity.getPackageName() + "\")");
            }
        });
    }

    /**
     * Calls GooglePayManager on the caller's thread, with no UI or GL hop and no DataCache update.
     */
    public static void AdjustPurse2(String ProductId,float price,String currencyCode,String purchaseToken) {
        System.out.println("sfSevrer==========check==5");
        GooglePayManager.sendPurchaseEvent2(ProductId,price,currencyCode,purchaseToken);
    }

    /**
     * Posts a custom exception to Bugly, using value as both the message and the stack text, along
     * with a one-entry map from key to value.
     */
    public static void errorReport(String key,String value) {
        System.out.println("====AndroidManager OnError========"+key+value);
        Map<String, String> map = new HashMap<String, String>();
        map.put(key,value);
        CrashReport.postException(4, key, value, value, map);
    }

    /**
     * action is used directly as the Adjust event token.
     */
    public static void AdjustEvent(String action) {
        Adjust.trackEvent(new AdjustEvent(action));
    }

    /**
     * Resumes a stored order for whatever product it holds, whereas onPay resumes only a matching
     * product; it never starts a purchase and does nothing when the stored id is "0".
     */
    public static void checkPayData() {
        String RepayDataProductId = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataProductId, "0");
        String RepayDataPrice = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPrice, "0");
        String RepayDataCurrencyCode = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataCurrencyCode, "0");
        String RepayDataPurchaseToken = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPurchaseToken, "0");
        String RepayStep = DataCache.getInstance().getString(PlatformManager.saveKey.RepayStep, "0");
        if (PlatformManager.sfAdConfig.isDebug) {
            System.out.println("=========resumepay==========" + RepayDataProductId);
        }
        if (!RepayDataProductId.equals("0"))//发现未完成的订单
        {
            if (PlatformManager.sfAdConfig.isDebug) {
                System.out.println("=========resumepay==========发现未完成订单" + RepayStep);
            }
            if (RepayStep.equals("1"))
            {
                // Float.parseFloat needs a numeric stored price; the "0" default parses to 0.0.
                AdjustPurse(RepayDataProductId,Float.parseFloat(RepayDataPrice),RepayDataCurrencyCode,RepayDataPurchaseToken);
            } else//补刀
            {
                reRepay(RepayDataProductId, RepayDataPrice, RepayDataCurrencyCode, RepayDataPurchaseToken);
            }
        }
    }

    /**
     * Unlike AdjustPurse, this passes the price as the stored string, so "0.99" reaches JS exactly
     * as saved, and RepayStep is left unchanged.
     */
    private static void reRepay(String ProductId,  String price, String currencyCode, String purchaseToken) {
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if (PlatformManager.sfAdConfig.isDebug) {
                    System.out.println("--------恢复上次购买----------" + PlatformManager.callBackConfig.rePayFunction + "(\"" + ProductId + "\",\"" + price + "\",\"" + currencyCode + "\",\"" + purchaseToken + "\",\"" + appActivity.getPackageName() + "\")");
                }
                Cocos2dxJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.rePayFunction + "(\"" + ProductId + "\",\"" + price + "\",\"" + currencyCode + "\",\"" + purchaseToken + "\",\"" + appActivity.getPackageName() + "\")");
            }
        });
    }

    public static void initUMengSdk(Context context, String umengKey, String channel, int sdkVersion, String pushSecret) {


    }

    /**
     * Shows a rewarded video, and funName is the JS function that is told its outcome. Without a
     * connected network funName is told ('failed', 'noNet') on the GL thread instead. resId is not
     * read.
     */
    public static void showVideoAd(String funName, String resId) {
        // Stored before the network check so that both the no-network callback and any later
        // outcome use it; because it is a single static field, a second showVideoAd changes the
        // target for a video still pending.
        funNameShowVideo = funName;
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // covers.
        NetworkInfo network = ((ConnectivityManager) appActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            appActivity.runOnUiThread(new ShowVideoAdTask());
        } else {
            appActivity.runOnGLThread(new VideoNoNetCallback());
        }
    }
}
