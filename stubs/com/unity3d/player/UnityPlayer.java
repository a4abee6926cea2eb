// Stand-in for the Unity engine's UnityPlayer (the game brings the real one): it logs each message
// that would reach a Unity object, so that a run or a test reads what Unity would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("UnityPlayer", gameObject + "." + method + ": " + arg);
    }
}
