/*
 * Each test launches the game activity through UnityHostExample.launch and makes one call the game
 * would make. It then answers as the player would. Finally it checks the messages sent to Unity,
 * the dialogs on screen and whether the activity finishes. Messages are read back from the log,
 * which Robolectric clears between tests, so each test sees only its own.
 */
package com.zenmedor.game;

import static com.zenmedor.game.UnityHostExample.adPlaceholder;
import static com.zenmedor.game.UnityHostExample.answerSignIn;
import static com.zenmedor.game.UnityHostExample.clickDialogButton;
import static com.zenmedor.game.UnityHostExample.closeAd;
import static com.zenmedor.game.UnityHostExample.launch;
import static com.zenmedor.game.UnityHostExample.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.support.account.AccountAuthService;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZenmedorUnityTest {

    @Test
    public void startsFromTheManifestWithTheUnityPlayerOnScreen() {
        // Robolectric creates the application class the manifest names, so this checks the
        // manifest names MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ZenmedorUnity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player view must be the first child of the content frame.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void backKeyIsConsumedAndOtherKeysGoOn() {
        ZenmedorUnity activity = launch();
        // A full back press, down then up, must leave the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        // A key other than back is not consumed, so onKeyDown returns false for it.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void loginWithAnAccountSendsOne() {
        ZenmedorUnity activity = launch();
        activity.Login();
        // A result with an openid counts as an account, so Unity gets OnLoginFinish(1).
        answerSignIn(activity, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthService.EXTRA_OPEN_ID, "player-1"));
        assertEquals(List.of("HuaweiManager.OnLoginFinish(1)"), unityMessages());
    }

    @Test
    public void loginCancelledOrWithoutAccountSendsZero() {
        ZenmedorUnity activity = launch();
        activity.Login();
        // A cancelled result gives no account. The later OK result without an openid gives none
        // either, so both report 0.
        answerSignIn(activity, Activity.RESULT_CANCELED, null);
        activity.Login();
        answerSignIn(activity, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("HuaweiManager.OnLoginFinish(0)", "HuaweiManager.OnLoginFinish(0)"),
                unityMessages());
    }

    @Test
    public void logoutConfirmedSignsOutTellsUnityFinishesAndExits() {
        ZenmedorUnity activity = launch();
        // Puts a signed-in account in place, so the test can see that sign-out clears it.
        AccountAuthService.account = new Bundle();
        // Only shows the confirmation; nothing is signed out until its positive button is pressed.
        activity.Logout();
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into an exception
        // that carries its status. checkPermission is left empty so that no other action is
        // blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clickDialogButton(AlertDialog.BUTTON_POSITIVE);
            fail("System.exit was not reached");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run without this manager even when the
            // assertions fail.
            System.setSecurityManager(previous);
        }
        // By the time exit was reached, the click had signed out, sent OnLogout(1) and finished
        // the activity.
        assertNull(AccountAuthService.account);
        assertEquals(List.of("HuaweiManager.OnLogout(1)"), unityMessages());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutCancelledDoesNothing() {
        ZenmedorUnity activity = launch();
        activity.Logout();
        // The negative button closes the dialog and sends nothing to Unity.
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(List.of(), unityMessages());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void privacyShowsInADialog() {
        launch().ShowPrivacy();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", shadowOf(dialog).getTitle());
        // The message must mention OpenID, the one account value the statement says is read.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("OpenID"));
    }

    @Test
    public void rewardAdClosedSendsOneAndTheNextOneLoads() {
        ZenmedorUnity activity = launch();
        activity.ShowRewardVideoAd();
        // Closing a reward ad reports 1. The second show succeeds only because the ad reloaded
        // after the first close.
        closeAd();
        activity.ShowRewardVideoAd();
        closeAd();
        assertEquals(List.of("HuaweiManager.SuccessReward(1)", "HuaweiManager.SuccessReward(1)"),
                unityMessages());
    }

    @Test
    public void rewardAdWithoutNetworkSendsZero() {
        // With no active network the ad cannot show: no dialog opens and Unity gets
        // SuccessReward(0) at once.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        launch().ShowRewardVideoAd();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("HuaweiManager.SuccessReward(0)"), unityMessages());
    }

    @Test
    public void interstitialShowsThePlaceholder() {
        launch().ShowInterstitial();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("插屏广告", ((TextView) adPlaceholder().getChildAt(0)).getText().toString());
        // An interstitial sends nothing to Unity while it is on screen.
        assertEquals(List.of(), unityMessages());
    }
}
