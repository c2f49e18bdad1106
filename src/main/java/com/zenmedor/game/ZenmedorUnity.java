/*
 * Bridges a Unity game to MixSDK: the activity forwards its lifecycle and activity results to the
 * SDK, and exposes public methods that Unity calls for ads, login, logout and privacy. Results
 * come back to Unity by UnitySendMessage, addressed to the object and method names in Config and
 * carrying "1" or "0". MixSDK.init must run in onCreate before any getInstance call here. Login
 * and Logout switch to the UI thread before touching the SDK or building dialogs. Logout ends the
 * whole process.
 */
package com.zenmedor.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.zenmedor.iaasdk.callback.AdShowCallback;
import com.zenmedor.iaasdk.huawei.LoginSDK;
import com.zenmedor.mix.MixSDK;
import com.unity3d.player.UnityPlayer;

public class ZenmedorUnity extends UnityPlayerActivity{
    private static final String TAG = "bth_game";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the activity itself, unlike the Application-level sdkInit, which MyApplication
        // runs first.
        MixSDK.init(this,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the SDK sees the activity already resumed.
        MixSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MixSDK.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets SDK flows started from this activity, such as login, receive their results.
        MixSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void ShowBanner(int bannerPos) {
    }

    public void HideBanner() {
    }

    public void ShowInterstitial() {
        // Unlike the reward path, no callback here sends anything to Unity.
        MixSDK.getInstance().showCustom(new AdShowCallback() {
            @Override
            public void onShow() {

            }
            @Override
            public void onReward(boolean rewarded) {

            }
            @Override
            public void onError(String error) {

            }
        });
    }

    public void ShowRewardVideoAd() {
        Log.i(TAG, "ShowRewardVideoAd");
        // Unity gets exactly one answer per callback: onReward passes the SDK's flag through, and
        // onError reports "0"; onShow sends nothing.
        MixSDK.getInstance().showReward(new AdShowCallback() {
            @Override
            public void onShow() {

            }
            @Override
            public void onReward(boolean rewarded) {
                postAdResult(rewarded);
            }
            @Override
            public void onError(String error) {
                postAdResult(false);
            }
        });
    }

    public void Login() {
        Log.i(TAG, "Login");
        // runOnUiThread makes the SDK login start on the Android main thread whatever thread Unity
        // calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MixSDK.getInstance().Login(new LoginSDK.LoginResult() {
                    @Override
                    public void OnLoginFinish(String openid, int userMob, String cm) {
                        // Success is judged only by a non-null openid; userMob and cm are ignored,
                        // so a null openid reports "0".
                        postLoginResult(openid != null);
                    }
                });
            }
        });
    }

    public void Logout() {
        // The dialog is built inside runOnUiThread because Android views must be created on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //弹出确认窗口

                new AlertDialog.Builder(ZenmedorUnity.this)
                        .setTitle("提示")
                        .setMessage("确定注销并清除所有数据吗？")
                        .setPositiveButton("确认注销", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Order matters: the SDK logs out and Unity is told "1" before the
                                // activity finishes and System.exit(0) ends the process, which
                                // also drops all in-memory state.
                                MixSDK.getInstance().Logout();
                                postLogoutResult(true);
                                finish();
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the dialog; Unity receives no logout
                                // message.
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
    }

    public void ShowPrivacy() {
        MixSDK.getInstance().showPrivacy();
    }

    private void postAdResult(boolean result) {
        // Encodes the boolean as "1" for true and "0" for false; the login and logout senders use
        // the same encoding.
        UnityPlayer.UnitySendMessage(Config.UnityObject, Config.UnityAdMethod, result ? "1" : "0");
    }

    private void postPayResult(String result) {
        UnityPlayer.UnitySendMessage(Config.UnityObject, Config.UnityPayMethod, result);
    }

    private void postLoginResult(boolean result) {
        UnityPlayer.UnitySendMessage(Config.UnityObject, Config.UnityLoginMethod, result ? "1" : "0");
    }

    private void postLogoutResult(boolean result) {
        UnityPlayer.UnitySendMessage(Config.UnityObject, Config.UnityLogoutMethod, result ? "1" : "0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes Back, so the key never reaches the default handling that would
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
