// Stand-in for QuickSDK, the channel sign-in and billing SDK that the game brings: called members only.
package com.quicksdk.entity;

public class UserInfo {
    private String userName;
    private String uid;
    private String token;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
