/*
 * Connects a Unity game to the QuickSDK channel SDK through one lazily created bridge object. init
 * reads product settings from ConfigHelper, registers the bridge's notifier objects with QuickSDK
 * and initializes the SDK against the activity captured by ensureActivity. Calls from the game
 * such as login2, pay2 and submitGameRole parse JSON and forward it to QuickSDK's User, Payment
 * and Extend singletons; the static initialized flag, set by the init notifier, gates login2, pay2
 * and submitGameRole. Results arrive asynchronously in the notifiers, which turn them into strings
 * and send them to the Unity GameObject "AndroidSDKListener" with UnitySendMessage. init must run
 * before the lifecycle forwards, because they dereference sdk, which only init assigns here.
 */
package com.elteto.unitycallasjar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameSdkBridge{

  /**
   * Passed to every SDK call. Only ensureActivity assigns it, and only while it is null, so it
   * stays whichever activity ConfigHelper reported as current on the first call.
   */
  private Activity activity;
  public Sdk sdk;
  //产品数据
  private static  String productCodeKey = "GAME_CLIENT_PRODUCT_CODE";
  private static  String productKeyKey = "GAME_CLIENT_PRODUCT_KEY";
  /**
   * The value read under this key is stored in md5, not in a field named after the key; likewise
   * configKeyKey fills logEnable and tipKeyKey fills tipModel.
   */
  private static  String serverKeyKey = "GAME_CLIENT_SERVER_KEY";
  private static  String configKeyKey = "GAME_CLIENT_CONFIG_KEY";
  private static  String tipKeyKey = "GAME_CLIENT_TIP_KEY";
  /**
   * These are defaults until init runs; init overwrites all five with whatever ConfigHelper
   * returns, so getMd5, getTipModel and applyLogEnable only reflect configuration after init.
   */
  private static  String productCode = "";
  private static  String productKey = "";
  private static  String md5 = "";
  private static String logEnable = "0";
  private static String tipModel = "0";


  /**
   * Created by instance(); static init calls instance() first and then reaches the object through
   * this field directly.
   */
  public static GameSdkBridge instance;
  static String logTag = "kk_GameSDK";

  /**
   * Written only by loginNotifier; logout and account switching leave it unchanged.
   */
  public boolean loggedIn;

  /**
   * Written only by initNotifier. While it is false, login2, pay2 and submitGameRole silently do
   * nothing, so calls made before the SDK reports a successful init are dropped rather than
   * queued.
   */
  private static boolean initialized = false;

  /**
   * Stored by init from the argument's GetMainActivity(); the SDK calls use activity instead.
   */
  private MainActivity mainActivity;

  public static GameSdkBridge instance() {
    if (instance == null) {
      instance = new GameSdkBridge();
    }
    return instance;
  }

  public GameSdkBridge() {

  }

  /**
   * Builds the payload for the login and account-switch callbacks. Null fields become empty
   * strings, so all four keys are always present, and timestamp is always 0; for example, name
   * null, UID "123" and token "t" give userName "", uid "123", token "t" and timestamp 0 (key
   * order follows the HashMap, not insertion).
   */
  private String userInfoToJson(UserInfo userInfo) {

    String userName = userInfo.getUserName();
    String uid = userInfo.getUID();
    String token = userInfo.getToken();
    Map<String, Object> userInfoMap = new HashMap<String, Object>();
    userInfoMap.put("userName", userName == null ? "" : userName);
    userInfoMap.put("uid", uid == null ? "" : uid);
    userInfoMap.put("token", token == null ? "" : token);
    userInfoMap.put("timestamp", 0);

    String result = new JSONObject(userInfoMap).toString();
    Log.d(logTag, "getUserInfoToString");
    return result;
  }


  /**
   * Builds the JSON payload for the pay success and failure callbacks. Unlike userInfoToJson, it
   * passes the values through without replacing nulls.
   */
  private String payResultToJson(String sdkOrderID, String cpOrderID, String extrasParams) {
    Map<String, String> payResult = new HashMap<String, String>();
    payResult.put("sdkOrderID", sdkOrderID);
    payResult.put("cpOrderID", cpOrderID);
    payResult.put("extrasParams", extrasParams);
    String result = new JSONObject(payResult).toString();
    Log.d(logTag, result);
    return result;
  }

  /**
   * Steps run in order: capture the activity, read configuration, register every notifier, then
   * sdk.init and sdk.onCreate. Registering the notifiers before sdk.init puts them in place before
   * the SDK is started.
   */
  public static void init(MainActivity mainActivity){

    //获取配置参数
    instance().ensureActivity();
    productCode = ConfigHelper.getConfigValue(productCodeKey);
    productKey = ConfigHelper.getConfigValue(productKeyKey);
    md5 = ConfigHelper.getConfigValue(serverKeyKey);
    logEnable = ConfigHelper.getConfigValue(configKeyKey);
    tipModel = ConfigHelper.getConfigValue(tipKeyKey);

    Log.d(logTag, "sProductCode:" + productCode + "----sTipModel:" + tipModel);

    // instance is non-null here because instance() ran at the top of init.
    GameSdkBridge.instance.mainActivity = mainActivity.GetMainActivity();

    //获取sdk类单例
    GameSdkBridge.instance.sdk = Sdk.getInstance();
    // Tells QuickSDK that the game runs in portrait.
    QuickSDK.getInstance().setIsLandScape(false);
    QuickSDK.getInstance().setInitNotifier(instance.initNotifier);
    QuickSDK.getInstance().setLoginNotifier(instance.loginNotifier);
    QuickSDK.getInstance().setLogoutNotifier(instance.logoutNotifier);
    QuickSDK.getInstance().setSwitchAccountNotifier(instance.switchAccountNotifier);
    QuickSDK.getInstance().setPayNotifier(instance.payNotifier);
    QuickSDK.getInstance().setExitNotifier(instance.exitNotifier);

    // Both calls use the activity captured by ensureActivity, not the mainActivity argument.
    instance.sdk.init(instance.activity, productCode, productKey);
    instance.sdk.onCreate(instance.activity);
  }

  /**
   * A failure resets the gate to false, so a failed init keeps login, payment and role submission
   * disabled. Neither outcome is reported to Unity, and the failure code and message are not
   * logged.
   */
  private InitNotifier initNotifier = new InitNotifier() {
    @Override
    public void onSuccess() {
      initialized = true;
      Log.d(logTag, "初始化成功");
    }

    @Override
    public void onFailed(final String code, final String msg) {
      initialized = false;
      Log.d(logTag, "初始化失败");
    }
  };


  /**
   * Success sends the user JSON as OnLoginSuccess. Failure and cancel both send OnLoginFail with
   * an empty string, so the game cannot tell them apart.
   */
  private LoginNotifier loginNotifier = new LoginNotifier() {
    @Override
    public void onSuccess(UserInfo userInfo) {
      loggedIn = true;
      //登录成功
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginSuccess"
              , userInfoToJson(userInfo));
    }

    @Override
    public void onFailed(String code, String msg) {
      loggedIn = false;
      //登录失败
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginFail", "");
    }

    @Override
    public void onCancel() {
      loggedIn = false;
      //登录失败
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginFail", "");
    }
  };
  /**
   * 登出监听
   */
  private LogoutNotifier logoutNotifier = new LogoutNotifier() {

    public void onSuccess() {
      Log.d(logTag, "logout 成功");
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginOutSuccess", "");
    }

    // The failure code is sent as the message parameter; ""+code turns a null code into the text
    // "null".
    public void onFailed(String code, String msg) {
      Log.d(logTag, "logout 失败");
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnLoginOutFail", ""+code);
    }
  };

  /**
   * 切换账号监听
   */
  private SwitchAccountNotifier switchAccountNotifier = new SwitchAccountNotifier() {
    @Override
    public void onSuccess(UserInfo userInfo) {
      Log.d(logTag, "SwitchAccount 成功");
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnCSMaterSwitchSuccess",
              userInfoToJson(userInfo));
    }

    @Override
    public void onFailed(String code, String msg) {
      Log.d(logTag, "SwitchAccount 失败");
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnCSMaterSwitchFail", "");
    }

    // Cancel is reported exactly like a failure, with an empty payload.
    @Override
    public void onCancel() {
      Log.d(logTag, "SwitchAccount 失败");
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnCSMaterSwitchFail", "");
    }
  };

  /**
   * Success and failure send the three order values as JSON. Cancel also goes to OnDoPayBySDKFail,
   * but with the bare cpOrderID string, so the Unity handler receives two formats; a cancel for
   * "A1" sends "A1", and a null id sends "null".
   */
  private PayNotifier payNotifier = new PayNotifier() {
    @Override
    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
      UnityPlayer.UnitySendMessage("AndroidSDKListener",
              "OnDoPayBySDKSuccess",
              payResultToJson(sdkOrderID, cpOrderID, extrasParams));
    }

    @Override
    public void onFailed(String sdkOrderID, String cpOrderID, String extrasParams) {
      UnityPlayer.UnitySendMessage("AndroidSDKListener",
              "OnDoPayBySDKFail",
              payResultToJson(sdkOrderID, cpOrderID, extrasParams));
    }

    @Override
    public void onCancel(String cpOrderID) {
      UnityPlayer.UnitySendMessage("AndroidSDKListener",
              "OnDoPayBySDKFail", "" + cpOrderID);
    }
  };
  /**
   * Success ends the process through onExitConfirmed and quitGame(1). Failure does nothing, so the
   * game keeps running.
   */
  private ExitNotifier exitNotifier = new ExitNotifier() {
    @Override
    public void onSuccess() {
      onExitConfirmed(1);
    }
    @Override
    public void onFailed(String code, String msg) {

    }
  };

  public void onFunctionResult(int i, int i1){

  }
  public void killProcess() {
    System.exit(0);
  }
  /**
   * The argument is ignored; every call quits with type 1.
   */
  public void onExitConfirmed(int iIndex){
    quitGame(1);
  }

  public void onTimeEvent(long l, int i) {
  }

  public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
  }

  public void onAttach(Activity parent, Context context) {
  }

  /**
   * After forwarding to the SDK, the whole process ends with System.exit(0).
   */
  public void onDestroy(Context context) {
    sdk.onDestroy(activity);
    killProcess();
  }

  /**
   * Uses the stored activity, not the context argument; the other lifecycle forwards below do the
   * same.
   */
  public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    sdk.onActivityResult(activity, requestCode, resultCode, data);
  }

  public void onNewIntent(Context context, Intent intent) {
    sdk.onNewIntent(intent);
  }

  public void onConfigurationChanged(Context context, Configuration newConfig) {
    sdk.onConfigurationChanged(newConfig);
  }

  public void onCreate(Context context, Bundle savedInstanceState) {
  }

  /**
   * Parses both the role fields and the isCreateRole flag from the same JSON, and arg is not used.
   * Parsing runs before the initialized check, so errors are logged even when the SDK is not
   * ready.
   */
  public void submitGameRole(String arg, String data) {
    GameRoleInfo gameRoleInfo = parseSubmitRoleInfo(data);
    boolean isCreate = isCreateRole(data);
    if (initialized) {
      User.getInstance().setGameRoleInfo(activity, gameRoleInfo, isCreate);
    }
  }

  public void setDebug(boolean debug) {

  }

  public boolean isCreateRole(String data) {
    if (data != null && data.startsWith("\uFEFF")) {
      data = data.substring(1); // 去除UTF-8 BOM
    }
    boolean isCreate = false;
    try {
      JSONObject object = new JSONObject(data);
      isCreate = object.getBoolean("isCreateRole");
    } catch (Exception e) {
      Log.d(logTag, e.toString());
    }
    return isCreate;
  }

  public String callExtendFunction(int key) {
    return Extend.getInstance().callFunction(activity, key);
  }

  /**
   * Order and role come from one payload: order fields at the top level, role fields under
   * "tUser". The log line runs before the gate, so it appears even when payment is skipped.
   */
  public void pay2(String data) {
    OrderInfo orderInfo = parseOrderInfo(data);
    GameRoleInfo gameRoleInfo = parseRoleInfo(data);
    Log.d(logTag, "orderInfo:" + orderInfo.toString()
            + "---roleInfo:" + gameRoleInfo.toString());
    if (initialized) {
      Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
    }
  }

  public void uploadGameNode(String node, String data) {
    Extend.getInstance().uploadNode(activity, node, data);
  }

  /**
   * Fields are set in order, and the first missing or mistyped key aborts the rest, yet the partly
   * filled OrderInfo is still returned. The discarded getJSONObject("tUser") still throws when
   * "tUser" is absent, so without it no order field is set. "ExtraData" fills both cpOrderID and
   * extrasParams, and "ProductName" fills both name and description.
   */
  public OrderInfo parseOrderInfo(String data) {
    if (data != null && data.startsWith("\uFEFF")) {
      data = data.substring(1); // 去除UTF-8 BOM
    }
    OrderInfo orderInfo = new OrderInfo();
    try {
      JSONObject object = new JSONObject(data);
      object.getJSONObject("tUser");
      orderInfo.setCpOrderID(object.getString("ExtraData"));
      orderInfo.setGoodsName(object.getString("ProductName"));
      orderInfo.setCount(object.getInt("Count"));
      orderInfo.setAmount(object.getInt("Amount"));
      orderInfo.setGoodsID(object.getString("ProductId"));
      orderInfo.setGoodsDesc(object.getString("ProductName"));
      orderInfo.setPrice(object.getDouble("Price"));
      orderInfo.setExtrasParams(object.getString("ExtraData"));
      orderInfo.setCallbackUrl("");
    } catch (Exception e) {
      Log.d(logTag, e.toString());
    }
    return orderInfo;
  }

  public String getChannelName() {
    return "elteto";
  }

  /**
   * Zone fields are read from the top level and role fields from the nested "tUser" object. As in
   * parseOrderInfo, the first failing key leaves every later field unset.
   */
  public GameRoleInfo parseRoleInfo(String arg) {
    if (arg != null && arg.startsWith("\uFEFF")) {
      arg = arg.substring(1); // 去除UTF-8 BOM
    }
    GameRoleInfo gameRoleInfo = new GameRoleInfo();
    try {
      JSONObject object = new JSONObject(arg);
      JSONObject uObject = object.getJSONObject("tUser");
      gameRoleInfo.setServerID(object.getString("ZoneId"));
      gameRoleInfo.setServerName(object.getString("ZoneName"));
      gameRoleInfo.setGameRoleName(uObject.getString("RoleName"));
      gameRoleInfo.setGameRoleID(uObject.getString("RoleId"));
      gameRoleInfo.setRoleCreateTime(uObject.getString("RoleCTime"));
      gameRoleInfo.setGameUserLevel(uObject.getString("GameLevel"));
      gameRoleInfo.setVipLevel(uObject.getString("VipLevel"));
      gameRoleInfo.setGameBalance(uObject.getString("balance"));
      gameRoleInfo.setPartyName(uObject.getString("guildName"));
    } catch (Exception e) {
      Log.d(logTag, e.toString());
    }
    return gameRoleInfo;
  }

  public String getExtrasConfig2(String key) {
    return Extend.getInstance().getExtrasConfig(key);
  }

  /**
   * Reads a flat object, unlike parseRoleInfo. RoleCTime is read as a long and stored as text, so
   * 12345 becomes "12345". A missing "guildId" stops parsing there, leaving gender through
   * friendsList unset while the earlier fields stay filled.
   */
  public GameRoleInfo parseSubmitRoleInfo(String arg) {
    if (arg != null && arg.startsWith("\uFEFF")) {
      arg = arg.substring(1); // 去除UTF-8 BOM
    }
    GameRoleInfo gameRoleInfo = new GameRoleInfo();
    try {
      JSONObject object = new JSONObject(arg);
      gameRoleInfo.setServerID(object.getString("ZoneId"));
      gameRoleInfo.setServerName(object.getString("ZoneName"));
      gameRoleInfo.setGameRoleName(object.getString("RoleName"));
      gameRoleInfo.setGameRoleID(object.getString("RoleId"));
      gameRoleInfo.setGameBalance(object.getString("balance"));
      gameRoleInfo.setVipLevel(object.getString("VipLevel"));
      gameRoleInfo.setGameUserLevel(object.getString("GameLevel"));
      gameRoleInfo.setPartyName(object.getString("guildName"));
      gameRoleInfo.setRoleCreateTime(object.getLong("RoleCTime") + "");
      gameRoleInfo.setPartyId(object.getString("guildId"));
      gameRoleInfo.setGameRoleGender(object.getString("gender"));
      gameRoleInfo.setGameRolePower(object.getString("power"));
      gameRoleInfo.setPartyRoleId(object.getString("guildTitleId"));
      gameRoleInfo.setPartyRoleName(object.getString("guildTitleName"));
      gameRoleInfo.setProfessionId(object.getString("professionId"));
      gameRoleInfo.setProfession(object.getString("profession"));
      gameRoleInfo.setFriendlist(object.getString("friendsList"));

    } catch (Exception e) {
      Log.d(logTag, e.toString());
    }
    return gameRoleInfo;
  }

  public int getChannelType2() {
    return Extend.getInstance().getChannelType();
  }

  public String getDeviceId() {
    return Extend.getInstance().getDeviceID(activity);
  }

  public int getParentChannelType2() {
    return Extend.getInstance().getParentChannelType();
  }

  public void onExtraEvent(String arg) {

  }

  public boolean isFunctionSupported2(int functionCode) {
    return Extend.getInstance().isFunctionSupported(functionCode);
  }

  public String getMd5() {
    return md5;
  }

  public void onExtraMessage(String arg) {

  }

  public String getTipModel () {
    return tipModel;
  }

  public String getExtraInfo() {
    return "";
  }

  public String getOaid() {
    return Extend.getInstance().getOAID(activity);
  }

  public void onAccountEvent() {

  }

  /**
   * Sends the configured value to Unity as SetLogEnable; before init this is the default "0".
   */
  public void applyLogEnable(){
    UnityPlayer.UnitySendMessage("AndroidSDKListener", "SetLogEnable", logEnable);
  }

  public boolean isExitSupported() {
    return false;
  }

  public void ensureActivity() {
    if (activity == null) {
      activity = ConfigHelper.getCurrentActivity();
    }
  }

  /**
   * The runnable checks initialized when it runs on the UI thread, not when login2 is called.
   * activity must already be set by ensureActivity, or runOnUiThread throws NullPointerException.
   */
  public void login2() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (initialized) {
          User.getInstance().login(activity);
        }
      }
    });
  }

  /**
   * Unlike login2, logout is not gated on initialized.
   */
  public void logout2() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.d(logTag, "logout1");
        User.getInstance().logout(activity);
        Log.d(logTag, "logout2");
      }
    });
  }

  public void onBackPressed() {
      showExitDialog();
  }
  
  
  /**
   * When QuickSDK reports that the channel shows its own exit dialog, exit is called directly.
   * Otherwise the game shows its own confirmation, where confirming calls exit and cancelling only
   * dismisses it. The exit result comes back through exitNotifier.
   */
  protected void showExitDialog() {
    if (QuickSDK.getInstance().isShowExitDialog()) {   // 是否显示渠道退出框
      Sdk.getInstance().exit(activity);
    } else {                                               // 调用游戏提示退出
      new AlertDialog.Builder(activity)
          .setTitle("退出").setMessage("是否退出游戏?")
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Sdk.getInstance().exit(activity);
            }
          }).setNegativeButton("取消", null).show();
    }
  }


  public void onPrivacyAccepted() {

  }

  public void onPause(Context context) {
    sdk.onPause(activity);
  }

  public void onPrepare() {
  }

  public void onQuit() {
    quitGame(1);
  }

  public void onRelease() {

  }

  public void onRestart(Context context) {
    sdk.onRestart(activity);
  }

  public void onResume(Context context) {
    sdk.onResume(activity);
  }

  public void onStart(Context context) {
    sdk.onStart(activity);
  }

  public void onStop(Context context) {
    sdk.onStop(activity);
  }

  /**
   * Type 1 finishes the activity and ends the process; any other value leaves the decision to
   * Unity through OnQuitGame. Every caller shown here passes 1.
   */
  public void quitGame(int type) {
    if (type == 1) {
      activity.finish();
      System.exit(0);
    }else{
      //回调退出界面
      UnityPlayer.UnitySendMessage("AndroidSDKListener", "OnQuitGame", "");
    }
  }
}
