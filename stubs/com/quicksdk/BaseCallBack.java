// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
