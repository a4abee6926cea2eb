// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
// The signed-in account is the one that a test or the example sets; none set means nobody signs in.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public class User {
    private static final User INSTANCE = new User();
    private UserInfo account;

    public static User getInstance() {
        return INSTANCE;
    }

    public void setAccount(UserInfo account) {
        this.account = account;
    }

    public void login(Activity activity) {
        Log.d(Sdk.TAG, "login");
        if (account == null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "no account");
        } else {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        if (account == null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed("-2", "not signed in");
        } else {
            account = null;
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + role.getGameRoleID() + " " + isCreate);
    }
}
