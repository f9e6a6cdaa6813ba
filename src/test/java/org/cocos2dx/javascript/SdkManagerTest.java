/*
 * Robolectric tests of SdkManager's static entry points, checked through logs. The library classes
 * on the test classpath write each call under a tag of their own, so a test compares the ShadowLog
 * lines for a tag, or values read back from DataCache, with the expected sequence. SdkManager's
 * static fields, its timer and GooglePayManager.paid all outlive a single test. For that reason
 * stopPreloads runs after each test to cancel the timer and clear paid.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.sfplay.googlePlay.GooglePayManager;
import com.sfplay.lib_commons.DataCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each job as the game runs it: AppActivity launched, then the static call its script makes. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    /**
     * The last argument of every pay callback script; the tests expect it to equal this package
     * name.
     */
    private static final String PKG = "org.cocos2dx.javascript";

    /** Saves values as an earlier run of the app would have, before the launch reads them. */
    private static void save(String... keysAndValues) {
        // DataCache has no preferences until initSdk runs, so setString would fail without this
        // line; calling it again only reopens the same "DataCache" file.
        DataCache.getInstance().initSdk(RuntimeEnvironment.getApplication());
        // Arguments come in key, value pairs: save("a", "1", "b", "2") writes two keys, and an odd
        // count fails on the last key with an index out of bounds.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            DataCache.getInstance().setString(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    private static ActivityController<AppActivity> launch() {
        // setup() drives the activity through create, start and resume. Every launch therefore
        // logs initDanJiSDK(), initSDK(false) and onResume() under PlatformManager, which is why
        // later tests read that tag from index 3.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every Log.d line of the run for each tag in the order written, so the
        // returned list is the order of the calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scripts() {
        // Each script sent to the JS bridge is logged verbatim, so this list is what the game's
        // script would have received.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** The tokens that reached the Adjust stand-in; the project's own lines under that tag are left out. */
    private static List<String> tracked() {
        List<String> tokens = logs("Adjust");
        // Only lines exactly equal to that text are removed; every event token keeps its place.
        tokens.removeIf("已经传过了"::equals);
        return tokens;
    }

    private static String saved(String key) {
        // Gives null for a key that was never saved, which lets tests tell "not saved" from any
        // saved count.
        return DataCache.getInstance().getString(key, null);
    }

    /** Waits for the preload's timer to request the n-th video ad. */
    private static void awaitVideoLoads(int n) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart (about 5 s), counting the initVideoAd lines written
        // by the timer thread. On timeout it returns quietly, and the test's own assertions then
        // fail.
        for (int i = 0; i < 100 && logs("PlatformManager").stream().filter(m -> m.startsWith("initVideoAd(")).count() < n; i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void stopPreloads() throws Exception {
        // The timer is a static field read through reflection, hence get(null). Cancelling it
        // stops preloads from requesting ads during the next test.
        Field timer = SdkManager.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(null)).cancel();
        // paid is static, so a test that sets it would otherwise make every later purchase
        // succeed.
        GooglePayManager.paid = false;
    }

    @Test
    public void start() {
        // Saved before launch so that startup reads a count of 3 into VideoCount.
        save("VideoCountNum", "3");
        ActivityController<AppActivity> controller = launch();
        assertEquals(controller.get(), SdkManager.appActivity);
        assertEquals(Arrays.asList("adj_init"), tracked());
        assertEquals(3, SdkManager.VideoCount);
        // The success line is logged under the tag "---", with a trailing space in the message.
        assertTrue(logs("---").contains("------------init SDK success------------ "));
        // Pausing and resuming the launched activity adds onPause() and onResume() after the three
        // startup lines.
        controller.pause().resume();
        assertEquals(Arrays.asList("initDanJiSDK()", "initSDK(false)", "onResume()", "onPause()", "onResume()"), logs("PlatformManager"));
    }

    @Test
    public void countryCode() {
        Locale before = Locale.getDefault();
        // The default locale is changed for the whole JVM, so the finally block restores it even
        // if the assertion fails.
        Locale.setDefault(Locale.UK);
        try {
            assertEquals("GB", SdkManager.setLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void analyticsEvents() {
        launch();
        SdkManager.cocosEventFS("lv1");
        SdkManager.onEventObject("coins", null, "spent");
        // onEventObject2 must log nothing under FirebaseAnalytics, since the expected list holds
        // only two events.
        SdkManager.onEventObject2("coins", null, "ignored");
        // Each line is the event name followed by key=value params: cocosEventFS("lv1") gives
        // event lv1 with MooCon=lv1, and onEventObject names the event by its third argument.
        assertEquals(Arrays.asList("lv1 MooCon=lv1", "spent coins=spent"), logs("FirebaseAnalytics"));
    }

    @Test
    public void adjustEvents() {
        launch();
        SdkManager.AdjustEvent("tok123");
        SdkManager.onLineTime10Event();
        SdkManager.onLineTime20Event();
        // adj_init comes first because launch already tracked it.
        assertEquals(Arrays.asList("adj_init", "tok123", "adj_online10", "adj_online20"), tracked());
    }

    @Test
    public void rewardedVideo() {
        launch();
        SdkManager.showVideoAd("onVideo", "1");
        assertEquals(Arrays.asList("onVideo('success')"), scripts());
        // With no count saved before, one reward saves "1".
        assertEquals("1", saved("VideoCountNum"));
    }

    @Test
    public void rewardedVideoWithoutNetwork() {
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) SdkManager.appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad is not shown: the script gets failed with noNet and no
        // success.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SdkManager.showVideoAd("onVideo", "1");
        assertEquals(Arrays.asList("onVideo('failed', 'noNet')"), scripts());
    }

    @Test
    public void rewardAtCountTwoSendsVideoNumOnce() {
        save("VideoCountNum", "1");
        launch();
        SdkManager.showVideoAd("onVideo", "1");
        // Starting from a saved count of 1, the first reward leaves "3" saved.
        assertEquals("3", saved("VideoCountNum"));
        SdkManager.showVideoAd("onVideo", "1");
        // adj_video is tracked once over both rewards; the second reward adds no token.
        assertEquals(Arrays.asList("adj_init", "adj_video"), tracked());
        assertEquals(Arrays.asList("onVideo('success')", "onVideo('success')"), scripts());
    }

    @Test
    public void preloadedVideoSendsEachMilestoneOnce() throws InterruptedException {
        launch();
        // The preload's timer requests ads on its own thread, so each round waits for the next
        // load before showing. The loaded ad's listener, not the one passed to showVideoAd, then
        // gets the reward.
        SdkManager.preLoadVideoAd();
        List<String> savedCounts = new ArrayList<>();
        for (int reward = 1; reward <= 6; reward++) {
            awaitVideoLoads(reward);
            SdkManager.showVideoAd("onVideo", "1");
            savedCounts.add(saved("VideoCountNum"));
        }
        // Index 3 is the first preload request after the three startup lines: the reward id under
        // key 7, not in landscape.
        assertEquals("initVideoAd({7=reward_ad}, false)", logs("PlatformManager").get(3));
        // Saved counts after six rewards run 1, 2, 3, 4, 6, 6, while adj_video1 to adj_video5 are
        // each tracked once.
        assertEquals(Arrays.asList("1", "2", "3", "4", "6", "6"), savedCounts);
        assertEquals(Arrays.asList("adj_init", "adj_video1", "adj_video2", "adj_video3", "adj_video4", "adj_video5"), tracked());
        assertEquals(6, scripts().stream().filter("onVideo('success')"::equals).count());
    }

    @Test
    public void interstitial() {
        launch();
        SdkManager.preloadInsertAd();
        SdkManager.showInsertAd("onInsert", "5");
        assertEquals(Arrays.asList("onInsert(1)"), scripts());
        // The slot passed as "5" is shown as slot 1, and the interstitial is requested again right
        // after it is shown.
        assertEquals(Arrays.asList("initInsertAd({1=insert_ad})", "showInsertAd(1)", "initInsertAd({1=insert_ad})"),
                logs("PlatformManager").subList(3, 6));
    }

    @Test
    public void bannerLoadsFirstThenReshows() {
        launch();
        SdkManager.preloadBanner();
        SdkManager.showBanner();
        SdkManager.showBanner();
        SdkManager.hideBanner();
        // After preloadBanner, the first show loads the banner and the second only reshows the
        // existing one.
        assertEquals(Arrays.asList("initBanner(false, false, null, 0)", "loadBanner()", "showExistBanner()", "hideBanner()"),
                logs("PlatformManager").subList(3, 7));
    }

    @Test
    public void nativeAds() {
        launch();
        SdkManager.preloadNativeAd();
        SdkManager.showNative();
        SdkManager.hideNative();
        SdkManager.showInterNative();
        SdkManager.hideInterNative();
        assertEquals(Arrays.asList("initNative(947155800)", "showNative()", "hideNative()", "showInterNative()", "hideInterNative()"),
                logs("PlatformManager").subList(3, 8));
    }

    @Test
    public void iconAdAtRightEdge() {
        launch();
        SdkManager.initIconAd("icon");
        SdkManager.showIconAd("top", 10, 20);
        SdkManager.hideIconAd("top");
        // The expected icon position is screen width minus 100 and y 0, not the 10 and 20 passed:
        // on a 1080-pixel-wide screen, x is 980.
        int x = Resources.getSystem().getDisplayMetrics().widthPixels - 100;
        assertEquals(Arrays.asList("initIconAd(icon)", "showIconAd(top, " + x + ", 0)", "hideIconAd(top)"),
                logs("PlatformManager").subList(3, 6));
    }

    @Test
    public void helpPages() {
        launch();
        SdkManager.showKeFu();
        // Each dialog is read back as the latest AlertDialog shown; its message is the asset text
        // loaded for that page.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服邮箱", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Customer service"));
        SdkManager.showUserProxy();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Privacy policy"));
    }

    @Test
    public void purchaseIsUnpaidAndLeavesOtherPendingOrder() {
        save("RepayDataProductId", "coins_large", "RepayStep", "1");
        launch();
        // Unpaid purchases of a listed and of an unlisted product both answer payCallback(false).
        SdkManager.onPay("coins_small", "1", "30");
        SdkManager.onPay("not_listed", "1", "30");
        assertEquals(Arrays.asList("payCallback(false)", "payCallback(false)"), scripts());
        // Neither call replaces the pending order saved for another product.
        assertEquals("coins_large", saved("RepayDataProductId"));
    }

    @Test
    public void paidPurchaseQuotesEveryField() {
        launch();
        GooglePayManager.paid = true;
        SdkManager.onPay("coins_small", "1", "30");
        String script = scripts().get(0);
        // The fields are product id, an order id of hex digits and dashes, price, currency, a
        // purchase token of hex digits and dashes, and the package, each in quotes.
        assertTrue(script, script.matches("payCallback\\(true,\"coins_small\",\"[-0-9a-f]+\",\"0\\.99\",\"USD\",\"[-0-9a-f]+\",\"" + PKG + "\"\\)"));
    }

    @Test
    public void purchaseResumesPendingOrderOfSameProduct() {
        save("RepayDataProductId", "coins_small", "RepayDataPrice", "0.99", "RepayDataCurrencyCode", "USD",
                "RepayDataPurchaseToken", "tok", "RepayStep", "1");
        launch();
        // A pending order for the same product at step 1 gives a check callback; once the step is
        // saved as 0, the same call gives a repay callback.
        SdkManager.onPay("coins_small", "1", "30");
        save("RepayStep", "0");
        SdkManager.onPay("coins_small", "1", "30");
        String order = "(\"coins_small\",\"0.99\",\"USD\",\"tok\",\"" + PKG + "\")";
        assertEquals(Arrays.asList("payCheckCallback" + order, "rePayCallback" + order), scripts());
    }

    @Test
    public void pendingOrderCheck() {
        launch();
        // With no pending order saved, no script is sent.
        SdkManager.checkPayData();
        assertEquals(Arrays.asList(), scripts());
        save("RepayDataProductId", "coins_large", "RepayDataPrice", "4.99", "RepayDataCurrencyCode", "USD",
                "RepayDataPurchaseToken", "tok", "RepayStep", "1");
        SdkManager.checkPayData();
        save("RepayStep", "2");
        // Step 1 asks the game to check the order and step 2 asks it to repay, both with the saved
        // product, price, currency and token.
        SdkManager.checkPayData();
        String order = "(\"coins_large\",\"4.99\",\"USD\",\"tok\",\"" + PKG + "\")";
        assertEquals(Arrays.asList("payCheckCallback" + order, "rePayCallback" + order), scripts());
    }

    @Test
    public void purchaseCheck() {
        launch();
        SdkManager.AdjustPurse("coins_small", 0.99f, "USD", "tok");
        SdkManager.AdjustPurse2("coins_small", 0.99f, "USD", "tok");
        // Between them, the two calls save step 1, send a check callback and pass the purchase on
        // to GooglePayManager, which logs it.
        assertEquals("1", saved("RepayStep"));
        assertEquals(Arrays.asList("payCheckCallback(\"coins_small\",\"0.99\",\"USD\",\"tok\",\"" + PKG + "\")"), scripts());
        assertEquals(Arrays.asList("purchase coins_small 0.99 USD tok"), logs("GooglePayManager"));
    }

    @Test
    public void restorePurchase() {
        launch();
        SdkManager.ResumePayData("{}");
        GooglePayManager.paid = true;
        SdkManager.onPay("coins_small", "1", "30");
        SdkManager.ResumePayData("{}");
        // Before any paid purchase a restore answers false; index 1 holds the paid purchase's
        // payCallback.
        assertEquals("payResumeCallback(false)", scripts().get(0));
        assertEquals("payResumeCallback(\"coins_small\")", scripts().get(2));
    }

    @Test
    public void price() {
        launch();
        SdkManager.getPrice("coins_large");
        SdkManager.getPrice("not_listed");
        // An unlisted product answers with "a" and null price and currency.
        assertEquals(Arrays.asList("getPriceCallback(\"coins_large\",\"4.99\",\"USD\")", "getPriceCallback(\"a\",null,null)"), scripts());
    }

    @Test
    public void storeReview() {
        launch();
        SdkManager.score();
        // The review request comes before the launch, and the task runs its listener at once.
        assertEquals(Arrays.asList("requestReviewFlow", "launchReviewFlow"), logs("ReviewManager"));
    }

    @Test
    public void errorReport() {
        launch();
        SdkManager.errorReport("TypeError", "x is undefined");
        // The report uses category 4, sends the message again as the stack, and adds a map from
        // the error type to the message.
        assertEquals(Arrays.asList("4 TypeError x is undefined x is undefined {TypeError=x is undefined}"), logs("CrashReport"));
    }
}
