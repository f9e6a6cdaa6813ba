// Replacement for the game maker's SDK, which no registry serves: the listener for the result of an init, a show or a purchase launch.
package com.sfplay.lib_commons;

public interface SfAdInitListener {
    void onSucceed();
    void onFailed(String message);
    void onClose();
}
