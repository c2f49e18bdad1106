/*
 * Helpers, shared with ZenmedorUnityTest, drive the launched activity the way the game and the
 * player would. One test plays a whole session and prints what each screen shows. The calls must
 * follow the screens: answerSignIn needs a started sign-in, closeAd and adPlaceholder need an ad
 * dialog as the latest dialog, and clickDialogButton needs an alert.
 */
package com.zenmedor.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.support.account.AccountAuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The start: Robolectric plays Android and launches the app by its manifest; this plays the Unity
 * game, which calls the activity's public methods, and the player, who answers the sign-in and
 * closes the ads and dialogs. Run by {@code mvn -B test -Dtest=UnityHostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    static ZenmedorUnity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs the activity through create, start and resume, so MixSDK already holds it
        // when the game's calls begin.
        return (ZenmedorUnity) Robolectric.buildActivity(ZenmedorUnity.class, launcher).setup().get();
    }

    static void answerSignIn(Activity activity, int resultCode, Intent account) {
        // Takes the sign-in intent the activity started and hands the result back to it, reaching
        // its onActivityResult as a real answer would.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, resultCode, account);
    }

    static ViewGroup adPlaceholder() {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The placeholder layout is the content's first child; its label is child 0 and its close
        // button child 1.
        return (ViewGroup) content.getChildAt(0);
    }

    static void closeAd() {
        adPlaceholder().getChildAt(1).performClick();
    }

    static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idles the main looper so that work posted by the click runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> unityMessages() {
        // Unity messages are logged under the tag Unity, so this reads them back in the order they
        // were sent.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void play() {
        // Echoes all logs to standard output, so the Unity messages appear in the run output.
        ShadowLog.stream = System.out;
        ZenmedorUnity game = launch();
        game.Login();
        answerSignIn(game, Activity.RESULT_OK,
                new Intent().putExtra(AccountAuthService.EXTRA_OPEN_ID, "player-1"));
        game.ShowRewardVideoAd();
        closeAd();
        game.ShowInterstitial();
        System.out.println("shown: " + ((TextView) adPlaceholder().getChildAt(0)).getText());
        closeAd();
        game.ShowPrivacy();
        System.out.println("shown: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Logout only asks for confirmation; the example cancels it, so the session does not exit.
        game.Logout();
        System.out.println("shown: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()
                + " -> 取消");
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
    }
}
