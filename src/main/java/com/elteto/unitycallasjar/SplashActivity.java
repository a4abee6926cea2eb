/*
 * Splash screen that, when the QuickSDK splash stops, either opens MainActivity or first shows the
 * SDK privacy prompt. A boolean in private SharedPreferences records acceptance, so the prompt
 * appears only until the user accepts once. Declining clears the flag and ends the process.
 */
package com.elteto.unitycallasjar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.Sdk;

public class SplashActivity extends QuickSdkSplashActivity {

    @Override
    public void onSplashStop() {

        // Checked on every launch; only the first-run path, or a run after a decline, reaches the
        // prompt.
        if (isPrivacyShown()) {
            gotoMain();
        } else {
            Sdk.getInstance().showPrivace(this, new BaseCallBack() {
                @Override
                public void onFailed(Object... objects) {
                    setPrivacyShown(false);
                    finish();
                    System.exit(0);
                }

                @Override
                public void onSuccess(Object... objects) {
                    gotoMain();
                }
            });
        }
    }


    /**
     * Sets the flag even when it was already true. finish removes the splash so Back does not
     * return to it.
     */
    void gotoMain() {
        setPrivacyShown(true);
        Log.d("KK_ASSplashActivity", "onSplashFinish: ");
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Must use the same file name and key that isPrivacyShown reads.
     */
    public void setPrivacyShown(boolean hasShow) {
        SharedPreferences appStartPreferences = getSharedPreferences("__KKGAME_UNITY_APPSTART", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appStartPreferences.edit();
        editor.putBoolean("__KKGAME_UNITY_HASSHOWPRIVACE", hasShow);
        editor.commit();
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install shows the prompt.
     */
    public boolean isPrivacyShown() {
        SharedPreferences appStartPreferences = getSharedPreferences("__KKGAME_UNITY_APPSTART", Context.MODE_PRIVATE);
        return appStartPreferences.getBoolean("__KKGAME_UNITY_HASSHOWPRIVACE", false);
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
