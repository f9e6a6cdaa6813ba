// Replacement for the game maker's SDK, which no registry serves: the listener for a banner's state.
package com.sfplay.lib_commons;

public interface SfBannerListener {
    void onBannerLoaded();
    void onBannerFailed(String message);
    void onBannerClosed();
}
