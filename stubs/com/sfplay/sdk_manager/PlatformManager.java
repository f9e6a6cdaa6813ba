// Stand-in for the game maker's ad SDK, which no registry serves: no ad network is here, so each call is
// logged and the ads report success. Its settings hold plain values of this project's own.
package com.sfplay.sdk_manager;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfBannerListener;
import com.sfplay.lib_commons.SfInsertAdListener;
import com.sfplay.lib_commons.SfRewardVideoListener;

import java.util.Map;

/**
 * Each method logs its name and arguments, and any method that takes a listener reports success to
 * it at once, on the calling thread. initVideoAd keeps its listener as the loaded ad, and the next
 * showVideoAd consumes it. The nested classes hold only mutable static string and flag settings.
 */
public class PlatformManager {

    public static class sfAdConfig {
        public static boolean isDebug = false;
        public static String RewardId = "reward_ad";
        public static String InsertId = "insert_ad";
        public static String videoNum = "adj_video";
    }

    public static class adjustConfig {
        public static String init = "adj_init";
        public static String videoNum1 = "adj_video1";
        public static String videoNum2 = "adj_video2";
        public static String videoNum3 = "adj_video3";
        public static String videoNum4 = "adj_video4";
        public static String videoNum5 = "adj_video5";
        public static String onlineTime10 = "adj_online10";
        public static String onlineTime20 = "adj_online20";
    }

    public static class saveKey {
        public static String VideoCountNum = "VideoCountNum";
        public static String RepayDataProductId = "RepayDataProductId";
        public static String RepayDataPrice = "RepayDataPrice";
        public static String RepayDataCurrencyCode = "RepayDataCurrencyCode";
        public static String RepayDataPurchaseToken = "RepayDataPurchaseToken";
        public static String RepayStep = "RepayStep";
    }

    public static class callBackConfig {
        public static String PayCallFunction = "payCallback";
        public static String PayResumeFunction = "payResumeCallback";
        public static String GetPriceFunction = "getPriceCallback";
        public static String PayCheckFunction = "payCheckCallback";
        public static String rePayFunction = "rePayCallback";
    }

    private static volatile SfRewardVideoListener loadedVideoAd;

    private static void log(String method, Object... args) {
        Log.d("PlatformManager", method + "(" + TextUtils.join(", ", args) + ")");
    }

    public static void initDanJiSDK(Application application, SfAdInitListener listener) {
        log("initDanJiSDK");
        listener.onSucceed();
    }

    public static void initSDK(SfAdInitListener listener, boolean isTestVersion) {
        log("initSDK", isTestVersion);
        listener.onSucceed();
    }

    public static void initBanner(boolean top, boolean landscape, ViewGroup container, int gravity, SfBannerListener listener) {
        log("initBanner", top, landscape, container, gravity);
        listener.onBannerLoaded();
    }

    public static void loadBanner() {
        log("loadBanner");
    }

    public static void showExistBanner() {
        log("showExistBanner");
    }

    public static void hideBanner() {
        log("hideBanner");
    }

    public static void initInsertAd(Map<String, String> ids, SfAdInitListener listener) {
        log("initInsertAd", ids);
        listener.onSucceed();
    }

    public static void showInsertAd(String slot, SfInsertAdListener listener) {
        log("showInsertAd", slot);
        listener.onSucceed();
    }

    public static void initVideoAd(Map<String, String> ids, boolean landscape, SfRewardVideoListener listener) {
        log("initVideoAd", ids, landscape);
        loadedVideoAd = listener;
        listener.onVideoAdLoaded();
    }

    /** The loaded ad's own listener gets the outcome; without a loaded ad, the one passed here does. */
    public static void showVideoAd(String slot, SfRewardVideoListener listener) {
        log("showVideoAd", slot);
        SfRewardVideoListener shown = loadedVideoAd != null ? loadedVideoAd : listener;
        // Clearing it means a second show with no new initVideoAd rewards the listener passed in
        // instead.
        loadedVideoAd = null;
        shown.onVideoAdShow();
        shown.onVideoAdReward();
    }

    public static void initNative(String adUnitId) {
        log("initNative", adUnitId);
    }

    public static void showNative(SfAdInitListener listener) {
        log("showNative");
        listener.onSucceed();
    }

    public static void hideNative() {
        log("hideNative");
    }

    public static void showInterNative(SfAdInitListener listener) {
        log("showInterNative");
        listener.onSucceed();
    }

    public static void hideInterNative() {
        log("hideInterNative");
    }

    public static void initIconAd(String adUnitId) {
        log("initIconAd", adUnitId);
    }

    public static void showIconAd(String position, int x, int y) {
        log("showIconAd", position, x, y);
    }

    public static void hideIconAd(String position) {
        log("hideIconAd", position);
    }

    public static void onPause() {
        log("onPause");
    }

    public static void onResume() {
        log("onResume");
    }
}
