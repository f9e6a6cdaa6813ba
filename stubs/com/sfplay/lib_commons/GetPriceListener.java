// Replacement for the game maker's SDK, which no registry serves: the listener for a product's listed price.
package com.sfplay.lib_commons;

public interface GetPriceListener {
    void onSucceed(String productId, String price, String currency);
    void onFailed(String message);
    void onClose();
}
