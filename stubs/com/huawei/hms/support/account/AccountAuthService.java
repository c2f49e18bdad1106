package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Huawei's account sign-in, which is not had here: an intent to start for the result,
 * the signed-in account read from that result (none unless RESULT_OK with an openid), and sign-out.
 */
public class AccountAuthService {
    public static final String EXTRA_OPEN_ID = "openId";
    public static final String EXTRA_UNION_ID = "unionId";
    public static final String EXTRA_ACCOUNT_FLAG = "accountFlag";

    /** The signed-in account, null when signed out. */
    public static Bundle account;

    public static Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public static Bundle parseAuthResult(int resultCode, Intent data) {
        boolean signedIn = resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra(EXTRA_OPEN_ID) != null;
        account = signedIn ? data.getExtras() : null;
        return account;
    }

    public static void signOut() {
        account = null;
    }
}
