// Replacement for the game maker's SDK, which no registry serves: the listener for a purchase's result.
package com.sfplay.lib_commons;

public interface SfPayCallListener {
    void onSucceed(String productId, String orderId, float price, String currencyCode, String purchaseToken);
    void onFailed(String message);
    void onClose();
}
