// Stand-in for Google Play Billing behind the game maker's SDK, which no registry serves: it lists two
// products of its own and answers every purchase unpaid.
package com.sfplay.googlePlay;

import android.app.Activity;
import android.util.Log;

import com.sfplay.lib_commons.GetPriceListener;
import com.sfplay.lib_commons.PayResumeListener;
import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfPayCallListener;

import java.util.UUID;

public class GooglePayManager {
    /** The store listing: id, price, currency. */
    private static final String[][] products = {
            {"coins_small", "0.99", "USD"},
            {"coins_large", "4.99", "USD"},
    };
    /** Only tests set this, to have a purchase answered as paid. */
    public static boolean paid = false;
    private static SfPayCallListener resultListener;
    /** The product that the last paid purchase bought, for ResumePayData to restore. */
    private static String owned;

    private static String[] find(String productId) {
        for (String[] product : products) {
            if (product[0].equals(productId)) {
                return product;
            }
        }
        return null;
    }

    public static void getPrice(Activity activity, String productId, GetPriceListener listener) {
        String[] product = find(productId);
        if (product == null) {
            listener.onFailed("not listed: " + productId);
        } else {
            listener.onSucceed(product[0], product[1], product[2]);
        }
    }

    public static void initsdk(Activity activity, int payIndex, double timeout, SfPayCallListener listener) {
        resultListener = listener;
    }

    public static void pay(String productId, int payIndex, Activity activity, SfAdInitListener listener) {
        String[] product = find(productId);
        if (product == null) {
            listener.onFailed("not listed: " + productId);
        } else if (paid) {
            owned = productId;
            resultListener.onSucceed(productId, UUID.randomUUID().toString(), Float.parseFloat(product[1]), product[2], UUID.randomUUID().toString());
        } else {
            resultListener.onFailed("unpaid");
        }
    }

    public static void ResumePayData(Activity activity, String data, PayResumeListener listener) {
        if (paid && owned != null) {
            listener.onSucceed(owned);
        } else {
            listener.onFailed("no purchase owned");
        }
    }

    public static void sendPurchaseEvent2(String productId, float price, String currencyCode, String purchaseToken) {
        Log.d("GooglePayManager", "purchase " + productId + " " + price + " " + currencyCode + " " + purchaseToken);
    }

    public static void Destroy() {
        resultListener = null;
    }
}
