/*
 * Starts the Huawei sign-in activity for a result, then reads the answer when the host forwards
 * onActivityResult. The answer goes to the callback stored by the latest login call. login must
 * therefore run before the result arrives. The callback gets the openid, the account flag and the
 * union id, or null, 0 and null when there is no account.
 */
package com.zenmedor.iaasdk.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.account.AccountAuthService;

/**
 * Huawei account sign-in: started for a result, answered in onActivityResult.
 */
public class LoginSDK {
    /**
     * Tags the sign-in request; results carrying any other code are ignored, so other activities'
     * results pass through untouched.
     */
    private static final int REQUEST_SIGN_IN = 8888;

    public interface LoginResult {
        void OnLoginFinish(String openid, int userMob, String cm);
    }

    /**
     * Replaced on each login, so only the latest caller hears the result.
     */
    private LoginResult loginResult;

    public void login(Activity activity, LoginResult result) {
        loginResult = result;
        activity.startActivityForResult(AccountAuthService.getSignInIntent(), REQUEST_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        // A cancelled or failed sign-in has no account and reports a null openid.
        Bundle account = AccountAuthService.parseAuthResult(resultCode, data);
        if (account == null) {
            loginResult.OnLoginFinish(null, 0, null);
            return;
        }
        // The flag is read with getInt, so a bundle without it reports 0.
        loginResult.OnLoginFinish(account.getString(AccountAuthService.EXTRA_OPEN_ID),
                account.getInt(AccountAuthService.EXTRA_ACCOUNT_FLAG),
                account.getString(AccountAuthService.EXTRA_UNION_ID));
    }

    public void logout() {
        AccountAuthService.signOut();
    }
}
