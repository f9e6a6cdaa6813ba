// Replacement for the game maker's SDK, which no registry serves: the listener for an interstitial's outcome.
package com.sfplay.lib_commons;

public interface SfInsertAdListener {
    void onSucceed();
    void onFailed(String message);
}
