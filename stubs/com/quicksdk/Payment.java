// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
// A billing stand-in: every payment answers unpaid. Only a test's own call on PayNotifier pays.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d(Sdk.TAG, "pay " + order.getCpOrderID() + " " + order.getAmount() + " " + role.getGameRoleID());
        QuickSDK.getInstance().getPayNotifier().onFailed("", order.getCpOrderID(), order.getExtrasParams());
    }
}
