// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onFailed(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
}
