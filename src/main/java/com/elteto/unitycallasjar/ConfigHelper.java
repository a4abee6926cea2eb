/*
 * Looks up a setting by key in the manifest meta-data of the package that
 * UnityPlayer.currentActivity belongs to. getConfigValue turns any found value into its string
 * form and returns an empty string when the bundle, the key or the package lookup is missing, so
 * callers cannot tell an absent key from an empty value.
 */
package com.elteto.unitycallasjar;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Reads the game's config from the application's manifest meta-data.
 */
public class ConfigHelper {

    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Returns "" when the key is absent. aapt stores a number-like value as an Integer, so the
     * value is read as an Object.
     */
    public static String getConfigValue(String key) {
        Activity activity = getCurrentActivity();
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // ApplicationInfo.metaData is null when the manifest declares no meta-data at all, so
            // the null check has to come before get.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
