// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
