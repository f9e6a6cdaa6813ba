// Replacement for the game maker's SDK, which no registry serves: the listener for a restored purchase.
package com.sfplay.lib_commons;

public interface PayResumeListener {
    void onSucceed(String productId);
    void onFailed(String message);
    void onClose();
}
