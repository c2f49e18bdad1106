/*
 * Keeps a single instance built by init, which starts loading one reward ad and one interstitial
 * right away. The stored activity is replaced on every onResume, and sign-in, ads and the privacy
 * dialog open on it. Sign-in results reach LoginSDK only if the host forwards its onActivityResult
 * here. Each ad reloads after it closes or fails, so the same HwAd object is ready for the next
 * show.
 */
package com.zenmedor.mix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.huawei.hms.ads.HwAd;
import com.zenmedor.iaasdk.callback.AdShowCallback;
import com.zenmedor.iaasdk.huawei.LoginSDK;

/**
 * The SDK facade that the game's activity calls: sign-in, ads and the privacy statement, all opened
 * on the activity last resumed.
 */
public class MixSDK {
    /**
     * Replaced by every init call; getInstance returns null until the first one.
     */
    private static MixSDK instance;

    private final LoginSDK loginSDK = new LoginSDK();
    private final HwAd rewardAd = new HwAd(true);
    private final HwAd customAd = new HwAd(false);
    private Activity activity;

    private MixSDK(Activity activity) {
        this.activity = activity;
        rewardAd.loadAd();
        customAd.loadAd();
    }

    public static void sdkInit(Application application) {
        HwAd.init(application);
    }

    public static void init(Activity activity, boolean debug) {
        // Each call builds a fresh instance with new ad loads and drops the previous one.
        instance = new MixSDK(activity);
    }

    public static MixSDK getInstance() {
        return instance;
    }

    /**
     * Keeps the latest resumed activity, so later dialogs and sign-in attach to a window that is
     * on screen.
     */
    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sign-in is started from the stored activity. Its result therefore comes back to that
     * activity, which must pass it to onActivityResult here.
     */
    public void Login(LoginSDK.LoginResult result) {
        loginSDK.login(activity, result);
    }

    public void Logout() {
        loginSDK.logout();
    }

    public void showReward(AdShowCallback callback) {
        show(rewardAd, callback);
    }

    public void showCustom(AdShowCallback callback) {
        show(customAd, callback);
    }

    // Unity calls from its own thread; the ad shows on the UI thread and the next one loads when
    // this one closes or fails.
    private void show(final HwAd ad, final AdShowCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.show(activity, new HwAd.Listener() {
                    @Override
                    public void onAdOpened() {
                        callback.onShow();
                    }

                    @Override
                    public void onAdClosed(boolean rewarded) {
                        // The callback hears the close before the reload starts.
                        callback.onReward(rewarded);
                        // Reloads the same object, so a later showReward or showCustom finds an ad
                        // again.
                        ad.loadAd();
                    }

                    @Override
                    public void onAdFailed(String error) {
                        callback.onError(error);
                        ad.loadAd();
                    }
                });
            }
        });
    }

    public void showPrivacy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is fixed here. The OK button has no listener, so it only dismisses the
                // dialog.
                new AlertDialog.Builder(activity)
                        .setTitle("隐私政策")
                        .setMessage("本游戏使用华为帐号登录，登录时只读取帐号的 OpenID，用来识别您的游戏进度。"
                                + "游戏中的广告由华为广告服务提供，它会读取设备信息来展示广告。"
                                + "我们不收集您的其他个人信息。")
                        .setPositiveButton("确定", null)
                        .create().show();
            }
        });
    }
}
