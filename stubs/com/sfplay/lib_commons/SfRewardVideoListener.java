// Replacement for the game maker's SDK, which no registry serves: the listener for a rewarded video's outcome.
package com.sfplay.lib_commons;

public interface SfRewardVideoListener {
    void onVideoAdReward();
    void onVideoAdSkip();
    void onVideoAdFailed(String message);
    void onVideoAdLoaded();
    void onVideoAdShow();
}
