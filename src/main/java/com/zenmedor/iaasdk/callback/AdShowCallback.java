/*
 * MixSDK relays an ad's open, its close with the reward flag, and its failure here.
 */
package com.zenmedor.iaasdk.callback;

/**
 * What an ad reports while it shows: opened, closed with or without a reward, or not shown.
 */
public interface AdShowCallback {
    void onShow();

    void onReward(boolean rewarded);

    void onError(String error);
}
