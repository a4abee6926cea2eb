/*
 * Runs the whole host path once and prints it instead of asserting. It goes through splash
 * consent, a MainActivity built from the intent the splash started, and then login, role
 * submission, payment, logout and the log switch on the bridge. show() keeps the index of the next
 * unprinted Robolectric log entry in shown, so each call prints only the entries the preceding
 * step added.
 */
package com.elteto.unitycallasjar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity host: launches the app, agrees to the privacy prompt, then calls the bridge as
 * Unity's scripts would and prints what reached "AndroidSDKListener". Started by the README's
 * start command; the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    private int shown;

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without agreeing and idling the main looper, getNextStartedActivity below would return
        // null and next.getComponent() would throw.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + next.getComponent().getClassName());
        // Building MainActivity from the splash's own intent runs its onCreate, which sets up the
        // bridge that instance() returns below.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        show("launch");

        UserInfo account = new UserInfo();
        account.setUID("10001");
        account.setUserName("player1");
        account.setToken("token-abc");
        // The account has to be in place before login2, because User signs in only when one is
        // set.
        User.getInstance().setAccount(account);
        GameSdkBridge bridge = GameSdkBridge.instance();

        bridge.login2();
        show("login2()");
        // Flat role layout, with RoleCTime given as a JSON number.
        bridge.submitGameRole("enterServer", "{\"ZoneId\":\"1\",\"ZoneName\":\"S1\",\"RoleName\":\"Hero\","
                + "\"RoleId\":\"r-7\",\"balance\":\"100\",\"VipLevel\":\"2\",\"GameLevel\":\"30\","
                + "\"guildName\":\"Knights\",\"RoleCTime\":1700000000,\"guildId\":\"g1\",\"gender\":\"m\","
                + "\"power\":\"999\",\"guildTitleId\":\"t1\",\"guildTitleName\":\"Leader\","
                + "\"professionId\":\"p1\",\"profession\":\"Mage\",\"friendsList\":\"\",\"isCreateRole\":true}");
        show("submitGameRole(enterServer, role)");
        // Nested order layout with the role under tUser. Payment always answers unpaid, so this
        // prints a failed payment.
        bridge.pay2("{\"ExtraData\":\"order-42\",\"ProductName\":\"60 Gems\",\"Count\":1,\"Amount\":6,"
                + "\"ProductId\":\"gems60\",\"Price\":6.0,\"ZoneId\":\"1\",\"ZoneName\":\"S1\","
                + "\"tUser\":{\"RoleName\":\"Hero\",\"RoleId\":\"r-7\",\"RoleCTime\":\"1700000000\","
                + "\"GameLevel\":\"30\",\"VipLevel\":\"2\",\"balance\":\"100\",\"guildName\":\"Knights\"}}");
        show("pay2(order)");
        // Logout succeeds because login2 left the account set.
        bridge.logout2();
        show("logout2()");
        bridge.applyLogEnable();
        show("applyLogEnable()");
        System.out.println("getChannelName() returned " + bridge.getChannelName());
    }

    /** Prints the call and what the SDK stand-in, the bridge and Unity logged since the last call. */
    private void show(String call) {
        System.out.println(call);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Advances shown past every entry, including those whose tag is skipped, so nothing is
        // printed twice.
        for (; shown < logs.size(); shown++) {
            ShadowLog.LogItem item = logs.get(shown);
            if (item.tag.equals("UnityPlayer") || item.tag.equals("QuickSDK") || item.tag.equals("kk_GameSDK")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }
}
