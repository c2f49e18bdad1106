package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Huawei's ads, which are not had here: a load fails unless init ran and the device
 * has a network connection; a loaded ad shows as a full-screen placeholder with a close button,
 * and a reward ad grants its reward when it is closed after showing.
 */
public class HwAd {
    public interface Listener {
        void onAdOpened();

        void onAdClosed(boolean rewarded);

        void onAdFailed(String error);
    }

    private static Context context;

    private final boolean reward;
    private String error = "ad not loaded";

    public HwAd(boolean reward) {
        this.reward = reward;
    }

    public static void init(Context context) {
        HwAd.context = context;
    }

    public void loadAd() {
        if (context == null) {
            error = "ads not initialised";
            return;
        }
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        error = network != null && network.isConnected() ? null : "no network connection";
    }

    public void show(Activity activity, final Listener listener) {
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        error = "ad already shown";
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(activity);
        label.setText(reward ? "激励视频广告" : "插屏广告");
        layout.addView(label);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onAdClosed(reward);
        });
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> listener.onAdOpened());
        dialog.show();
    }
}
