/*
 * Subclasses Unity's player activity so that GameSdkBridge is set up in onCreate and then gets
 * every lifecycle, activity-result, new-intent and configuration callback right after the Unity
 * base class has handled it. GameSdkBridge.init must run before any other callback, because each
 * later forward reaches the bridge only through instance(). onBackPressed does not call super, so
 * the base class never handles Back.
 */
package com.elteto.unitycallasjar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's Unity activity. It starts the bridge and hands its lifecycle and Back to it.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the Unity base setup has finished when the bridge starts;
        // onStart and the calls after it rely on this having run.
        GameSdkBridge.init(this);
    }

    public MainActivity GetMainActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSdkBridge.instance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSdkBridge.instance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSdkBridge.instance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSdkBridge.instance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSdkBridge.instance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSdkBridge.instance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSdkBridge.instance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSdkBridge.instance().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GameSdkBridge.instance().onConfigurationChanged(this, newConfig);
    }

    // The bridge shows the exit dialog instead of finishing right away.
    @Override
    public void onBackPressed() {
        GameSdkBridge.instance().onBackPressed();
    }
}
