/*
 * Drives GameSdkBridge under Robolectric with the QuickSDK stubs and checks its effects only
 * through logs. Calls that reached the SDK are read from tag "QuickSDK", and messages for Unity
 * are read from tag "UnityPlayer" in the form "AndroidSDKListener.<method>: <arg>". Each test
 * starts with a cleared bridge, a signed-in account on User and a MainActivity already created,
 * started and resumed, whose onCreate sets up the bridge. ORDER and ROLE are the two JSON layouts
 * the bridge parses: an order with the role nested under tUser, and a flat role that carries a
 * creation flag.
 */
package com.elteto.unitycallasjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSdkBridgeTest {
    /**
     * ExtraData is expected back as both cpOrderID and extrasParams.
     * roleParsingReadsBothLayoutsAndStopsAtFirstMissingKey deletes RoleId from this string to test
     * a missing key.
     */
    static final String ORDER = "{\"ExtraData\":\"order-42\",\"ProductName\":\"Gems\",\"Count\":1,\"Amount\":6,"
            + "\"ProductId\":\"gems\",\"Price\":6.0,\"ZoneId\":\"1\",\"ZoneName\":\"S1\",\"tUser\":{\"RoleName\":\"Hero\","
            + "\"RoleId\":\"r-7\",\"RoleCTime\":\"1\",\"GameLevel\":\"3\",\"VipLevel\":\"2\",\"balance\":\"9\",\"guildName\":\"K\"}}";
    /**
     * RoleCTime is a JSON number here, yet it is expected back as the string "12345". isCreateRole
     * is true, which submitGameRole is expected to pass on as the create flag.
     */
    static final String ROLE = "{\"ZoneId\":\"1\",\"ZoneName\":\"S1\",\"RoleName\":\"Hero\",\"RoleId\":\"r-7\","
            + "\"balance\":\"9\",\"VipLevel\":\"2\",\"GameLevel\":\"3\",\"guildName\":\"K\",\"RoleCTime\":12345,"
            + "\"guildId\":\"g\",\"gender\":\"m\",\"power\":\"5\",\"guildTitleId\":\"t\",\"guildTitleName\":\"L\","
            + "\"professionId\":\"p\",\"profession\":\"Mage\",\"friendsList\":\"f\",\"isCreateRole\":true}";

    private ActivityController<MainActivity> controller;
    private GameSdkBridge bridge;

    @Before
    public void startGame() {
        // The static field outlives each test, so it is cleared first. That way instance() below
        // yields the bridge that this test's MainActivity set up.
        GameSdkBridge.instance = null;
        // User signs in only when an account is set. Uid "42" and name "player" are what
        // loginSendsUserJsonOrFails reads back.
        User.getInstance().setAccount(account("42", "player"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        bridge = GameSdkBridge.instance();
    }

    static UserInfo account(String uid, String name) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName(name);
        return user;
    }

    /** The argument of the last message that reached AndroidSDKListener's method, or null. */
    static String sent(String method) {
        // arg is overwritten on every match, so the latest message wins. For example, after a pay
        // fail and then a cancel, sent("OnDoPayBySDKFail") returns the cancel's bare order ID.
        String prefix = "AndroidSDKListener." + method + ": ";
        String arg = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(prefix)) {
                arg = item.msg.substring(prefix.length());
            }
        }
        return arg;
    }

    /**
     * Holds every SDK log line in order, including the init and lifecycle calls from activity
     * setup. Tests therefore check membership or take a slice rather than comparing the whole
     * list.
     */
    static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void gameStartInitsSdkWithManifestConfig() {
        // Both values come from manifest meta-data, as the next test shows by blanking
        // GAME_CLIENT_PRODUCT_KEY.
        assertTrue(sdkCalls().contains("init demo_product_code demo_product_key"));
        assertEquals("demo_server_md5", bridge.getMd5());
        assertEquals("0", bridge.getTipModel());
        bridge.applyLogEnable();
        assertEquals("1", sent("SetLogEnable"));
    }

    @Test
    public void failedInitKeepsLoginPayAndRoleShutButNotLogout() {
        GameSdkBridge.instance = null;
        // Blanks the product key in this package's meta-data before a new MainActivity starts.
        // Sdk.init then sees an empty key and reports failure with "-1".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("GAME_CLIENT_PRODUCT_KEY", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        GameSdkBridge bridge = GameSdkBridge.instance();

        // After the failed init none of these three calls may leave a trace. The toString check on
        // the next lines is needed because setGameRoleInfo is logged together with its arguments.
        bridge.login2();
        bridge.pay2(ORDER);
        bridge.submitGameRole("", ROLE);
        assertFalse(sdkCalls().contains("login"));
        assertNull(sent("OnDoPayBySDKFail"));
        assertFalse(sdkCalls().toString().contains("setGameRoleInfo"));
        // Logout is still expected to reach User and succeed, because the account set in startGame
        // is still there.
        bridge.logout2();
        assertEquals("", sent("OnLoginOutSuccess"));
    }

    @Test
    public void loginSendsUserJsonOrFails() throws Exception {
        bridge.login2();
        // uid and userName come from the account. token is expected as "" and timestamp as 0
        // because the test account sets neither.
        JSONObject user = new JSONObject(sent("OnLoginSuccess"));
        assertEquals("42", user.getString("uid"));
        assertEquals("player", user.getString("userName"));
        assertEquals("", user.getString("token"));
        assertEquals(0, user.getInt("timestamp"));

        // With no account, login calls onFailed, and Unity then gets OnLoginFail with an empty
        // argument.
        User.getInstance().setAccount(null);
        bridge.login2();
        assertEquals("", sent("OnLoginFail"));
    }

    @Test
    public void logoutSucceedsOnceThenFailsWithCode() {
        // The first logout clears User's account. The second logout therefore gets code "-2", and
        // that code is what Unity receives.
        bridge.logout2();
        assertEquals("", sent("OnLoginOutSuccess"));
        bridge.logout2();
        assertEquals("-2", sent("OnLoginOutFail"));
    }

    @Test
    public void accountSwitchSendsNewUserOrFails() throws Exception {
        // Calls the notifier the bridge registered on QuickSDK, the way a channel would on an
        // account switch. The null user name must not stop the success message.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(account("77", null));
        JSONObject user = new JSONObject(sent("OnCSMaterSwitchSuccess"));
        assertEquals("77", user.getString("uid"));

        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        assertEquals("", sent("OnCSMaterSwitchFail"));
    }

    @Test
    public void payReachesSdkAndReportsEachOutcome() throws Exception {
        // pay logs the order ID, amount 6.0 and role ID r-7, then always reports unpaid. Unity
        // gets that result as OnDoPayBySDKFail with a JSON body.
        bridge.pay2(ORDER);
        assertTrue(sdkCalls().contains("pay order-42 6.0 r-7"));
        JSONObject unpaid = new JSONObject(sent("OnDoPayBySDKFail"));
        assertEquals("order-42", unpaid.getString("cpOrderID"));
        assertEquals("order-42", unpaid.getString("extrasParams"));

        // Success and cancel are fired by hand. A cancel is expected to send only the bare order
        // ID, not JSON.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "order-42", "x");
        assertEquals("sdk-1", new JSONObject(sent("OnDoPayBySDKSuccess")).getString("sdkOrderID"));

        QuickSDK.getInstance().getPayNotifier().onCancel("order-42");
        assertEquals("order-42", sent("OnDoPayBySDKFail"));
    }

    @Test
    public void submitGameRoleHandsFlatRoleToSdk() {
        bridge.submitGameRole("enterServer", ROLE);
        assertTrue(sdkCalls().contains("setGameRoleInfo r-7 true"));
    }

    @Test
    public void backShowsExitDialogAndOtherQuitTypeTellsUnity() {
        // Back is expected to open an AlertDialog. Its negative button, once the main looper has
        // run, must close the dialog without calling exit.
        controller.get().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(sdkCalls().contains("exit"));

        // quitGame(2) is expected to go straight to Unity as OnQuitGame with an empty argument,
        // without showing a dialog.
        bridge.quitGame(2);
        assertEquals("", sent("OnQuitGame"));
    }

    @Test
    public void lifecycleReachesSdk() {
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Drives a full stop and restart, then a new intent with action "next", then a switch to
        // landscape, which the log shows as orientation 2, the value of ORIENTATION_LANDSCAPE.
        controller.pause().stop().restart().resume()
                .newIntent(new Intent("next")).configurationChange(landscape);
        // Called directly; the test can reach this protected method because it is in the same
        // package.
        controller.get().onActivityResult(3, 4, null);

        List<String> calls = sdkCalls();
        List<String> expected = List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onNewIntent next", "onConfigurationChanged 2", "onActivityResult 3 4");
        // indexOf finds the first onCreate, so lines logged before it are left out. The rest must
        // match exactly, setup calls first and then those driven above.
        assertEquals(expected, calls.subList(calls.indexOf("onCreate"), calls.size()));
    }

    @Test
    public void channelQueriesReachExtend() {
        // Sets ANDROID_ID in Robolectric's secure settings, which Extend.getDeviceID reads back.
        Settings.Secure.putString(controller.get().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", bridge.getDeviceId());
        // The "", false and 0 results are Extend's fixed answers passed through. containsAll below
        // checks that each query was logged with its argument.
        assertEquals("", bridge.callExtendFunction(105));
        assertFalse(bridge.isFunctionSupported2(7));
        assertEquals("", bridge.getExtrasConfig2("key"));
        assertEquals(0, bridge.getChannelType2());
        assertEquals(0, bridge.getParentChannelType2());
        assertEquals("", bridge.getOaid());
        bridge.uploadGameNode("node", "data");
        assertEquals("elteto", bridge.getChannelName());
        assertTrue(sdkCalls().containsAll(List.of("callFunction 105", "isFunctionSupported 7",
                "getExtrasConfig key", "uploadNode node data")));
    }

    @Test
    public void orderParsingMapsFieldsAndNeedsTUser() {
        // The leading byte order mark must be skipped. ProductName becomes the goods description,
        // and the amount is expected as 6.0.
        OrderInfo order = bridge.parseOrderInfo("\uFEFF" + ORDER);
        assertEquals("order-42", order.getCpOrderID());
        assertEquals("order-42", order.getExtrasParams());
        assertEquals("Gems", order.getGoodsDesc());
        assertEquals(6.0, order.getAmount(), 0);

        // Without tUser the parse is expected to return an OrderInfo with a null cpOrderID rather
        // than throw.
        assertNull(bridge.parseOrderInfo("{\"ExtraData\":\"order-42\"}").getCpOrderID());
    }

    @Test
    public void roleParsingReadsBothLayoutsAndStopsAtFirstMissingKey() {
        // With RoleId removed, fields read before it keep their values (ZoneId "1", RoleName
        // "Hero"). RoleId and the later RoleCTime stay null, which shows parsing stops at the
        // first absent key.
        GameRoleInfo nested = bridge.parseRoleInfo(ORDER.replace("\"RoleId\":\"r-7\",", ""));
        assertEquals("1", nested.getServerID());
        assertEquals("Hero", nested.getGameRoleName());
        assertNull(nested.getGameRoleID());
        assertNull(nested.getRoleCreateTime());

        // friendsList is the last key in ROLE, so a non-null friendlist shows that every key was
        // read.
        GameRoleInfo flat = bridge.parseSubmitRoleInfo("\uFEFF" + ROLE);
        assertEquals("12345", flat.getRoleCreateTime());
        assertEquals("f", flat.getFriendlist());
    }

    @Test
    public void isCreateRoleIsFalseUnlessParsed() {
        // Only a flag that parses as true gives true. Null and malformed JSON both give false
        // rather than an exception.
        assertTrue(bridge.isCreateRole("\uFEFF" + ROLE));
        assertFalse(bridge.isCreateRole(null));
        assertFalse(bridge.isCreateRole("{isCreateRole"));
    }
}
