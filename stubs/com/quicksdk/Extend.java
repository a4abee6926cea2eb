// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
// No channel stands behind it: queries log their arguments and answer plain values.
package com.quicksdk;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public String callFunction(Activity activity, int key) {
        Log.d(Sdk.TAG, "callFunction " + key);
        return "";
    }

    public void uploadNode(Activity activity, String node, String data) {
        Log.d(Sdk.TAG, "uploadNode " + node + " " + data);
    }

    public String getExtrasConfig(String key) {
        Log.d(Sdk.TAG, "getExtrasConfig " + key);
        return "";
    }

    public int getChannelType() {
        return 0;
    }

    public int getParentChannelType() {
        return 0;
    }

    public boolean isFunctionSupported(int functionCode) {
        Log.d(Sdk.TAG, "isFunctionSupported " + functionCode);
        return false;
    }

    public String getDeviceID(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getOAID(Activity activity) {
        return "";
    }
}
