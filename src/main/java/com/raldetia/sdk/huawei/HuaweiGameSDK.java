/*
 * Connects the host's SDK command interface to Huawei game services. It initialises the
 * joint-operations client, signs the player in silently or through the sign-in page, sends the
 * player id and signature timestamp to the game's login server, and runs consumable in-app
 * purchases through an environment check, a product query, the purchase page and server-side
 * delivery. Commands arrive through exeSDKFun, activity results come back by request code, and
 * each asynchronous task callback starts the next step. Shared fields carry state between steps:
 * playerId and ts feed the login request and play events, sdkPayBean carries the goods id from the
 * create-order command into the pay flow, and account tags every delivery request. Purchases left
 * undelivered are recovered by paging through owned purchases after login and after some pay
 * results, and a main-thread handler re-reads player extra info every fifteen minutes while a play
 * session is open.
 */
package com.raldetia.sdk.huawei;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.SDKSup;
import com.raldetia.sdk.bean.MobAdBean;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.bean.SDKRequestBean;
import com.raldetia.sdk.huawei.callback.QueryPurchasesCallback;
import com.raldetia.sdk.huawei.comm.AdIds;
import com.raldetia.sdk.huawei.comm.CipherUtil;
import com.raldetia.sdk.huawei.comm.Constants;
import com.raldetia.sdk.huawei.comm.ExceptionHandle;
import com.raldetia.sdk.huawei.comm.IapApiCallback;
import com.raldetia.sdk.huawei.comm.IapRequestHelper;
import com.raldetia.sdk.huawei.comm.SignInCenter;
import com.raldetia.sdk.tools.UtilTools;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor registers SDK_NAME, and UpdateCallBack looks this object up through SDKManager
 * with the same constant, so the two must stay equal.
 */
public class HuaweiGameSDK extends SDKSup {
    public static final String SDK_NAME = "huawei";
    public static final String TAG = SDK_NAME;
    /**
     * Static, so the update callback and the login request see the value that initSDK reads from
     * the first init argument.
     */
    public static String appid = "";
    /**
     * Base of the login request. A login command with a non-empty loginurl param replaces it, and
     * because the field is static the override lasts for every later login in the process.
     */
    public static String LoginUrl = "http://auth.gamehall.example/Account/Hall_Huaweihall/login?";
    private static final int ORDER_HWID_NOT_LOGIN_INTENT = 3003;
    /**
     * A constant 1, so doGetHuaWeiAuth always sends hasAdault=1.
     */
    private static final int hasAdault = 1;
    /**
     * Analytics instance bound to the main activity in initSDK.
     */
    HiAnalyticsInstance analyinstance;
    /**
     * Set by getCurrentPlayer. While it is empty, gamePlayExtra returns early. It is also part of
     * the login signature and the player id on play events.
     */
    private String playerId = "";
    /**
     * Signature timestamp returned with the player record. It is sent with playerId to the login
     * server and folded into the MD5 sign.
     */
    private String ts = "";
    /**
     * Reward ad slot id taken from the third init argument; when it is empty, no reward ad is
     * created at startup.
     */
    private String defaultRewardAD = "";
    /**
     * Shared pay bean. onCreateOrder copies the goods id into it and the pay chain reads that
     * goods id, so a create-order command must come before the pay command.
     */
    private SDKPayBean sdkPayBean;
    /**
     * Filled from player extra info and sent as 0 or 1 with the login request. Both keep their
     * previous values when that lookup fails or returns null.
     */
    private boolean isRealName = false;
    private boolean isAdult = false;
    /**
     * Play session id returned by the GAMEBEGIN event. It is null until the first begin succeeds,
     * and is then passed to the player extra info query and to GAMEEND.
     */
    private String sessionId = null;
    /**
     * 15 * 60 * 1000 = 900000 ms, the delay before the heartbeat reads player extra info again.
     */
    private final static int HEARTBEAT_TIME = 15 * 60 * 1000;
    /**
     * hasInit turns true only when client init succeeds. initPending is true while an init call is
     * outstanding, which stops showFloatWindowNewWay from starting a second one.
     */
    private boolean hasInit = false;
    private boolean initPending = false;
    /**
     * Product list from the last query, replaced as a whole on each successful query.
     */
    private List<ProductInfo> consumableProducts = new ArrayList<>();
    /**
     * Set once the game reports privacy agreement through an AGREEMENT event. The resume path
     * starts init only after this is true.
     */
    public boolean boPrivacyStatus = false;
    /**
     * Game-server account from the login reply. It stays empty until login succeeds and is
     * included in delivery and log requests.
     */
    private String account = "";
    private RewardAd rewardedAd;
    private MobAdBean adBean;
    private PPSBannerView bannerView;
    /**
     * Bound to the main looper so the heartbeat runnable runs on the UI thread. gameBegin and
     * gameEnd clear all of its pending callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Update info captured by UpdateCallBack and read by checkUpdatePop.
     */
    private ApkUpgradeInfo apkUpgradeInfo;

    public HuaweiGameSDK() {
        setSdkName(SDK_NAME);
    }

    /**
     * Reads three positional init arguments: app id, IAP public key and reward ad id, so m_argPar
     * must hold at least three entries. It sets the public key before any purchase signature
     * check, creates the IAP client, starts an update check, and replaces game exit with a confirm
     * dialog. Client init itself waits for login, privacy agreement or resume. Always returns
     * true.
     */
    @Override
    public boolean initSDK() {
        //华为渠道使用--联运平台初始化操作
        HuaweiMobileServicesUtil.setApplication(SDKManager.getInstance().getMainApplication());

        appid = m_argPar.get(0);
        setAppid(appid);

        String publicKey = m_argPar.get(1);

        //激励视频广告
        defaultRewardAD = m_argPar.get(2);

        // Every later CipherUtil.doCheck, in handlePayResult and deliverProduct, verifies against
        // this key.
        CipherUtil.setPublicKey(publicKey);
        UtilTools.regSDKEventMessage(SDK_NAME);

        //埋点上报操作
        HiAnalyticsTools.enableLog();

        analyinstance = HiAnalytics.getInstance(getMainActivity());

        //加载  激励视频广告
        if (defaultRewardAD != null && defaultRewardAD.length() > 0) {
            // Starts loading at startup so the first show request can find a loaded ad;
            // rewardAdShow loads again only when the ad is not ready.
            createRewardAd();
        }

        //创建IAPClient实例
        mClient = Iap.getIapClient(getMainActivity());

        //实例化支付参数
        sdkPayBean = new SDKPayBean();

        // The result arrives asynchronously in UpdateCallBack.
        checkUpdate();
        //设置退出
        SDKManager.getInstance().setExitGameListener(new SDKManager.ExitGameListener() {
            @Override
            public void onExitGame() {
                // The confirm button exits through SDKManager. Cancel only dismisses, so the game
                // keeps running.
                AlertDialog.Builder builder = new AlertDialog.Builder(SDKManager.getInstance().getMainActivity());
                builder.setTitle("确定离开游戏吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses before exiting so the dialog is not left attached to the
                        // activity during shutdown.
                        SDKManager.getInstance().exitGame();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        });

        return true;

    }

    //初始化联运平台SDK
    public void init() {
        // Initialises the joint-operations client with game auth params and an anti-addiction
        // callback. initPending is raised before the async call and cleared on both outcomes,
        // while hasInit is set only on success. On the refused-agreement status the player either
        // reopens the agreement, which calls init again, or exits the process. Other failures only
        // clear the pending flag.
        JosAppsClient appsClient = JosApps.getJosAppsClient(getMainActivity());
        // The anti-addiction exit callback logs the game out through the script bridge in
        // onLoginOut.
        AppParams appParams = new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                onLoginOut();
                Log.e(TAG, "退出！！！appsClient.init.onExit");
            }
        });
        initPending = true;
        appsClient.init(appParams).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                hasInit = true;
                initPending = false;
                Log.e(TAG, "JosAppsClient 初始化 init success");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                initPending = false;
                if (e instanceof ApiException) {
                    int statusCode = ((ApiException) e).getStatusCode();
                    // The log line shows this code treats 7401 as refusal of the privacy
                    // agreement; only this case shows the blocking dialog.
                    if (statusCode == 7401) {
                        Log.e(TAG, "拒绝华为隐私协议has reject the protocol");
                        AlertDialog.Builder builder = new AlertDialog.Builder(SDKManager.getInstance().getMainActivity());
                        builder.setMessage("由于您没有同意华为联运隐私协议，根据相关规定将不能继续进行游戏！");
                        // The dialog cannot be cancelled, so the player must pick one of the two
                        // buttons.
                        builder.setCancelable(false);
                        builder.setPositiveButton("查看协议", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Calls init again, which brings the agreement up again; the loop
                                // repeats until the player accepts or exits.
                                init();
                            }
                        });

                        builder.setNegativeButton("确定退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Ends the process at once; no logout or session end is sent
                                // first.
                                System.exit(0);
                            }
                        });
                        builder.create().show();
                    }
                }
            }
        });

        // Logged as soon as the call is queued, before either listener runs, so it does not mean
        // init succeeded.
        Log.e(TAG, "init success");
    }


    /**
     * Restarts the app after the confirm button. A one-shot alarm fires the launch intent about
     * 600 ms later, and the process exits, so the launch starts in a new process.
     */
    private void doSwitchAccount() {
        //重新启动应用
        final AlertDialog.Builder builder = new AlertDialog.Builder(SDKManager.getInstance().getMainActivity());
        builder.setTitle("切换成功");
        builder.setMessage("点击确定后，将重新登录游戏！");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = getMainActivity().getPackageManager().getLaunchIntentForPackage(getMainActivity().getPackageName());
                PendingIntent restartIntent = PendingIntent.getActivity(SDKManager.getInstance().getMainApplication(),
                        0, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) getMainActivity().getSystemService(Context.ALARM_SERVICE);
                // RTC uses wall-clock time; the alarm is set to now plus 600 ms, and System.exit
                // follows immediately.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 600, restartIntent);
                System.exit(0);
            }
        });

        builder.create().show();
    }

    //SDK主流程操作，登录，支付，广告，都在这里执行
    @Override
    public boolean exeSDKFun(int type, SDKBean commandbean) {
        // Dispatches a numeric command from the host: 5 login, 2 pay, 6 create order, 7 switch
        // account (toast only), 14 show ad, 15 event. The casts need the host to pass the matching
        // bean subclass, or a ClassCastException follows. Other types are ignored, and the method
        // always returns false.
        Log.e("SDKManager", "SDKCOMND_TYPE_LOGIN______type=" + type);
        switch (type) {
            case 5: //登录操作
                String loginurl = commandbean.getParam().get("loginurl");
                if (loginurl != null && !loginurl.equals("")) {
                    // Because the field is static, the override also applies to later logins.
                    LoginUrl = loginurl;
                }
                Log.e("SDKManager", "SDKCOMND_TYPE_LOGIN______----------");
                doLogin();
                break;
            case 2: //支付操作
                onPayHuawei((SDKPayBean) commandbean);
                break;
            case 6: //生成订单
                onCreateOrder((SDKPayBean) commandbean);
                break;
            case 7: //切换账户操作
                // Account switching is not done here; the player is only told to use the game
                // center.
                Toast.makeText(getMainActivity(), "请前往游戏中心切换账号！", Toast.LENGTH_LONG).show();
                break;
            case 14: //播放广告
                onShowAd((MobAdBean) commandbean);
                break;
            case 15: //触发事件（lua来什么就是什么）
                onEventMsg(commandbean);
                break;

        }

        return false;
    }


    /**
     * 执行登录操作
     */
    private void doLogin() {
        //先初始化渠道SDK(华为必须)
        if (!hasInit) {
            // Starts client init if it has not succeeded yet, then signs in at once without
            // waiting for init to finish.
            init();
        }

        doLoginHuawei();
    }

    /**
     * Builds fresh game-scope sign-in params on each call; both silent and interactive sign-in use
     * them.
     */
    public HuaweiIdAuthParams getHuaweiIdParams() {
        return new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }


    /**
     * 华为SDK内部事件触发
     */
    public void onEventMsg(SDKBean commandbean) {
        // Expects a JSON string under luaData with an stype field. Only AGREEMENT is acted on, and
        // malformed JSON or a missing stype ends in the catch, where it is only printed.
        String result = commandbean.getParam().get("luaData");
        try {
            JSONObject json = new JSONObject(result);
            String stype = json.getString("stype");
            if (stype.equals("AGREEMENT")) {//同意隐私协议
                // Only the first AGREEMENT starts init; later ones are ignored because the flag
                // stays true.
                if (!boPrivacyStatus) {
                    boPrivacyStatus = true;
                    init();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries silent sign-in first. On success it stores the account in SignInCenter and looks up
     * the player. On an ApiException it opens the interactive sign-in page. Any other failure type
     * ends the flow with nothing shown.
     */
    public void doLoginHuawei() {
        Log.e(TAG, "doLoginHuawei");
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(getMainActivity(), getHuaweiIdParams());
        Task<AuthHuaweiId> task = authService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId huaweiId) {
                // Obtain the user's ID information.
                Log.e(TAG, "signIn success");
                Log.e(TAG, "display:" + huaweiId.getDisplayName());
                // Stored before the player lookup so getAuthHuaweiId returns this account from
                // then on.
                SignInCenter.get().updateAuthHuaweiId(huaweiId);
                //登陆成功，调用其他场景进行处理
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException falls back to the sign-in page; its status code is only
                // logged.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e(TAG, "signIn failed:" + apiException.getStatusCode());
                    Log.e(TAG, "start getSignInIntent");
                    //登陆失败，调用其他场景进行处理
                    signInNewWay();
                }
            }
        });
    }

    //调用华为弹框登录
    public void signInNewWay() {
        // The result comes back through activityOnActivityResult with Constants.SIGN_IN_INTENT and
        // is handled in handleSignInResult.
        Intent intent = HuaweiIdAuthManager.getService(getMainActivity(), getHuaweiIdParams()).getSignInIntent();
        getMainActivity().startActivityForResult(intent, Constants.SIGN_IN_INTENT);
    }

    //华为登录回调
    @Override
    public void activityOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes activity results by request code to sign-in, purchase pages or not-logged-in
        // order pages. resultCode is only logged; the intent payload decides each outcome.
        Log.e(TAG, "activityOnActivityResult:" + requestCode + ":" + resultCode);
        if (Constants.SIGN_IN_INTENT == requestCode) {//登录
            handleSignInResult(data);
        } else if (Constants.REQ_CODE_BUY == requestCode || Constants.REQ_CODE_BUYWITHPRICE == requestCode) {//支付
            handlePayResult(data);
        } else if (Constants.REQ_CODE_LOGIN == requestCode || Constants.REQ_CODE_BUYWITHPRICE_CONTINUE == requestCode) {
            handleOrderNotLoginResult(data);
        } else {
            Log.e(TAG, "unknown requestCode in onActivityResult");
        }
    }

    //登录回调数据处理
    private void handleSignInResult(Intent data) {
        // A null intent or an empty result extra ends sign-in with nothing shown and no callback
        // to the host.
        if (data == null) {
            Log.e(TAG, "signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            Log.e(TAG, "SignIn result is empty");
            return;
        }
        try {
            HuaweiIdAuthResult signInResult = new HuaweiIdAuthResult().fromJson(jsonSignInResult);
            // Status code 0 means success and continues exactly like silent sign-in, into
            // getCurrentPlayer.
            if (0 == signInResult.getStatus().getStatusCode()) { // Sign in success.
                Log.e(TAG, "Sign in success.");
                Log.e(TAG, "Sign in result: " + signInResult.toJson());
                // The account comes from the parsed page result rather than from a silent sign-in
                // task.
                SignInCenter.get().updateAuthHuaweiId(signInResult.getHuaweiId());
                //登陆成功，调用其他场景进行处理
                getCurrentPlayer();
            } else { // Sign in failed.
                int statusCode = signInResult.getStatus().getStatusCode();
                Log.e(TAG, "Sign in failed: " + statusCode);
                String errmsg = "";
                // The switch only fills errmsg for other codes. Every failure, including 7021 and
                // 7004, reaches the same toast built from the status message and code.
                switch (statusCode) {
                    case 7021: {
                        //cp切换账户逻辑

                    }
                    break;

                    case 7004: {
                        //用户取消登录，

                    }
                    break;

                    default: {
                        errmsg = signInResult.getStatus().getStatusMessage();
                    }
                }
                //登陆失败，调用其他场景进行处理
                String msg = "登录失败，请重试：" + signInResult.getStatus().getStatusMessage() + ":" + signInResult.getStatus().getStatusCode();
                Toast.makeText(getMainActivity(), msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to convert json from signInResult.");
        }
    }


    /**
     * 处理未登录下单的回调
     */
    private void handleOrderNotLoginResult(Intent data) {
        // Only logs the outcome of the not-logged-in order page; nothing is delivered or retried
        // here.
        if (data == null) {
            Log.e(TAG, "orderNotLogin inetnt is null");
            return;
        }
        int returnCode = IapClientHelper.parseRespCodeFromIntent(data);

        if (data != null) {
            // The returnCode extra replaces the code parsed by IapClientHelper. When the extra is
            // absent the value is -1, which is logged as a cancel.
            returnCode = data.getIntExtra("returnCode", -1);
        }

        if (0 == returnCode) {
            Log.e(TAG, "handleOrderNotLoginResult: OrderStatusCode.ORDER_STATE_SUCCESS!!!!!!!!!!!!!!!!");
        } else {
            Log.e(TAG, "cancel.");
        }
    }

    /**
     * 支付回调
     */
    private void handlePayResult(Intent data) {
        // Parses the purchase page result. Code 0 verifies the signature and asks the server to
        // deliver. Codes -1 and 60051 start an owned-purchases scan from the first page. Code
        // 60000 shows a cancel toast. Any other code is only logged.
        if (data == null) {
            Log.e(TAG, "data is null");
            return;
        }
        // Parsing uses a client fetched here, not mClient.
        IapClient iapClient = Iap.getIapClient(getMainActivity());

        PurchaseResultInfo purchaseResultInfo = iapClient.parsePurchaseResultInfoFromIntent(data);
        Log.e(TAG, "handlePayResult:getReturnCode"+purchaseResultInfo.getReturnCode());

        //处理支付后返回来的信息
        switch (purchaseResultInfo.getReturnCode()) {
            // A cancel only shows a toast; the host gets no failure callback.
            case 60000://支付取消
                Toast.makeText(getMainActivity(), "支付已取消!", Toast.LENGTH_SHORT).show();

                break;
            // For -1 the outcome is unknown, so the owned-purchases scan picks up any purchase
            // that did complete.
            case -1://支付异常
                Log.e(TAG, "handlePayResult:ORDER_STATE_FAILED");
                Toast.makeText(getMainActivity(), "支付异常!", Toast.LENGTH_SHORT).show();
                //查询补单漏单
                queryPurchases(null);
                break;
            // For 60051 the product is already owned, so the scan sends the owned purchase to the
            // server for delivery.
            case 60051://之前发货失败（问题单），补单
                Log.e(TAG, "handlePayResult:ORDER_PRODUCT_OWNED补单");
                queryPurchases(null);
                break;
            case 0://支付成功
                Log.e(TAG, "handlePayResult:支付成功，正在获取商品!"+purchaseResultInfo.getInAppPurchaseData());
                // If the signature check fails, it stops here with a toast; nothing is sent to the
                // server or consumed.
                if (!CipherUtil.doCheck(purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature(), CipherUtil.getPublicKey())) {
                    Log.e(TAG, "handlePayResult:verify_signature_fail");
                    Toast.makeText(getMainActivity(), "verify_signature_fail", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(getMainActivity(), "支付成功，正在获取商品!", Toast.LENGTH_SHORT).show();

                try {
                    // If the purchase data cannot be parsed, it is only logged and nothing is
                    // delivered.
                    InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseResultInfo.getInAppPurchaseData());

                    // false marks a first delivery, sent as retry=0, as opposed to deliveries from
                    // the scan.
                    notifyPhpDeliverProduct(inAppPurchaseData, false);
                } catch (JSONException e) {
                    Log.e(TAG, "handlePayResult:ORDER_STATE_SUCCESS:" + e.getMessage());
                }
                break;
        }
    }

    /**
     * Obtain player information.
     */
    public void getCurrentPlayer() {
        // Reads the signed-in player. On success it stores playerId and ts and moves on to extra
        // info. Failures are only logged, so login stops without telling the host.
        Task<Player> task = Games.getPlayersClient(getMainActivity()).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
                                      @Override
                                      public void onSuccess(Player player) {
                                          // Display the player information.
                                          Log.e(TAG, "display:" + player.getDisplayName() + "\n"
                                              + "playerId:" + player.getPlayerId() + "\n"
                                              + "playerLevel:" + player.getLevel() + "\n"
                                              + "timestamp:" + player.getSignTs() + "\n"
                                              + "playerSign:" + player.getPlayerSign());
                                          playerId = player.getPlayerId();
                                          // The sign timestamp pairs with playerId in the login
                                          // signature and must be the one returned with this
                                          // player.
                                          ts = player.getSignTs();
                                          //游戏信息获取接口
                                          gamePlayExtra();
                                      }
                                  }
        ).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the real-name and adult flags, then sends the login request and begins a play session,
     * on both success and failure. gameBegin schedules this method again after HEARTBEAT_TIME, so
     * each heartbeat repeats the login request and submits a new GAMEBEGIN.
     */
    public void gamePlayExtra() {
        // Needs playerId from getCurrentPlayer; any caller that comes earlier returns here.
        if (playerId.equals("")) {
            Log.e(TAG, "gamePlayExtra first.");
            return;
        }
        // sessionId may still be null on the first call from login, because gameBegin has not
        // succeeded yet.
        Task<PlayerExtraInfo> task = Games.getPlayersClient(getMainActivity()).getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
                                      @Override
                                      public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                                          // A null result leaves isRealName and isAdult at their
                                          // previous values.
                                          if (playerExtraInfo != null) {
                                              // Display player information.
                                              isRealName = playerExtraInfo.getIsRealName();
                                              isAdult = playerExtraInfo.getIsAdult();
                                              Log.d(TAG, "IsRealName: " + playerExtraInfo.getIsRealName() + ", " + "IsAdult: "
                                                  + playerExtraInfo.getIsAdult() + ", " + "PlayerId: " + playerExtraInfo.getPlayerId()
                                                  + ", " + "PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                                          } else {
                                              Log.e(TAG, "Player extra info is empty.");
                                          }
                                          //向游戏服务器发送华为登录信息
                                          doGetHuaWeiAuth(playerId, ts);
                                          //开始游戏
                                          gameBegin();

                                      }
                                  }
        ).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    // On failure the flags keep their earlier values, and login and session begin
                    // still go ahead.
                    Log.e(TAG, "rtnCode:" + ((ApiException) e).getStatusCode());
                }
                //向游戏服务器发送华为登录信息
                doGetHuaWeiAuth(playerId, ts);
                //开始游戏
                gameBegin();

            }
        });
    }


    protected AuthHuaweiId getAuthHuaweiId() {
        return SignInCenter.get().getAuthHuaweiId();
    }


    //新版新增浮标显示
    private void showFloatWindowNewWay() {
        // Runs on every resume. It starts init only when init has not succeeded, the player agreed
        // to privacy, and no init call is pending. The float window is shown whatever the init
        // state.
        if (!hasInit && boPrivacyStatus && !initPending) {
            init();
        }
        BuoyClient client = Games.getBuoyClient(getMainActivity());
        client.showFloatWindow();
    }

    //新版新增浮标隐藏
    private void hideFloatWindowNewWay() {
        BuoyClient client = Games.getBuoyClient(getMainActivity());
        client.hideFloatWindow();
    }

    /**
     * Asks the update service for update info; the result comes back in UpdateCallBack.
     */
    public void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(getMainActivity());
        client.checkAppUpdate(getMainActivity(), new UpdateCallBack(getMainActivity()));
    }

    /**
     * A static nested callback that holds no reference to the outer object. It finds the SDK
     * object through SDKManager by SDK_NAME, stores the upgrade info on it and opens the dialog.
     * The other callbacks only log.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private Activity apiActivity;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // intent is not null
            if (intent != null) {
                //获取升级信息（若为联运应用，该方法是通过联运开发者认证根据联运服务端认证接口获取的升级信息）
                //apkUpgradeInfo对应应用更新后台中的 应用信息、文件信息和下载信息三个部分
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                //info is instance of ApkUpgradeInfo
                if (info instanceof ApkUpgradeInfo) {
                    // Reached only when the updatesdk_update_info extra is an ApkUpgradeInfo. The
                    // cast of the looked-up object assumes the entry registered under SDK_NAME is
                    // this class.
                    Log.e(TAG, "版本更新：check update success");
                    //弹框提示更新,示例如下
                    HuaweiGameSDK huaweigame = (HuaweiGameSDK) SDKManager.getInstance().getSDKObj(SDK_NAME);
                    //还可以通过联运应用主动获取服务端的升级信息弹框，以下接口可展示弹框：

                    huaweigame.apkUpgradeInfo = (ApkUpgradeInfo) info;
                    // apkUpgradeInfo was set on the line above because checkUpdatePop reads it
                    // from the field.
                    huaweigame.checkUpdatePop();
                } else {
                    Log.e(TAG, "版本更新：check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.e(TAG, "版本更新：info not instanceof ApkUpgradeInfo");
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onMarketStoreError(int rtnCode) {
            Log.e(TAG, "版本更新：check update failed");
        }

        @Override
        public void onUpdateStoreError(int rtnCode) {
            Log.e(TAG, "版本更新：check update failed2");
        }
    }

    //触发SDK版本更新
    public void checkUpdatePop() {
        Log.e(TAG, "版本更新：弹窗提示1");
        AppUpdateClient client = JosApps.getAppUpdateClient(getMainActivity());

        // Shows the update dialog for the stored info, so apkUpgradeInfo must be set first, as
        // UpdateCallBack does.
        client.showUpdateDialog(getMainActivity(), apkUpgradeInfo, false);
        Log.e(TAG, "版本更新：弹窗提示2");
    }


    /**
     * Fetches a push token on a new thread, since the token call blocks, using the app id from the
     * AGConnect config. A non-empty token is passed to sendRegTokenToServer; an ApiException is
     * only logged.
     */
    private void getToken() {
        Log.e(TAG, "getToken:begin");
        // get token
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(getMainActivity()).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(getMainActivity()).getToken(appId, "HCM");
                    Log.i(TAG, "get token:" + token);

                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                    Log.e(TAG, "get token:" + token);
                } catch (ApiException e) {
                    Log.e(TAG, "get token failed, " + e);
                }
            }
        }.start();
    }

    private void sendRegTokenToServer(String token) {
        Log.i(TAG, "sending token to server. token:" + token);
    }

    /**
     * Deletes the push token for the configured app id on a new thread; failures are only logged.
     */
    private void deleteToken() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(getMainActivity()).getString("client/app_id");
                    HmsInstanceId.getInstance(getMainActivity()).deleteToken(appId, "HCM");
                    Log.i(TAG, "deleteToken success.");

                } catch (ApiException e) {
                    Log.e(TAG, "deleteToken failed." + e);
                }
            }
        }.start();
    }


    //游戏支付操作
    private void onPayHuawei(SDKPayBean commandbean) {

        // Starts the pay chain: environment check, then product query, then purchase page. The
        // goods id used downstream comes from sdkPayBean, which onCreateOrder filled.
        queryIsReady();
    }

    /**
     * Created in initSDK and created again in queryIsReady if null. The product query, purchase,
     * owned-purchase scan and consume calls all use it.
     */
    private IapClient mClient;

    /**
     * 判断当前地区是否支持华为支付
     */
    private void queryIsReady() {
        Log.e(TAG, "queryIsReady()");
        if (mClient == null) {
            mClient = Iap.getIapClient(getMainActivity());
        }
        // On success the chain moves to the product query with sdkPayBean. On failure
        // ExceptionHandle deals with the error and the chain stops.
        IapRequestHelper.isEnvReady(mClient, new IapApiCallback<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.e(TAG, "isEnvReady success");
                queryProducts(sdkPayBean);
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "isEnvReady fail, " + e.getMessage());
                ExceptionHandle.handle(getMainActivity(), e);
            }
        });
    }

    /**
     * 构造商品信息
     */
    private PurchaseIntentWithPriceReq getPurchaseIntentWithPriceReq(SDKPayBean paybean) {
        // Builds a price-based purchase request in CNY for region CN, with a developer payload of
        // hall: followed by the goods id. The amount is money divided by 100 with .00 appended, so
        // a money value of 600 gives 6.00.
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId(paybean.getGoodsID());
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE); //商品类型 0：消耗型商品。1：非消耗型商品；2：订阅型商品
        req.setCurrency("CNY");

        req.setDeveloperPayload("hall:" + paybean.getGoodsID());

        req.setSdkChannel("1");
        req.setProductName(paybean.getGoodsname());
        req.setAmount((paybean.getMoney() / 100) + ".00");

        req.setServiceCatalog("X38");
        //Country/region
        req.setCountry("CN");
        return req;
    }

    /**
     * 查询商品信息
     */
    private void queryProducts(final SDKPayBean paybean) {
        List<String> list = new ArrayList<>();
        list.add(paybean.getGoodsID());
        // Queries a single consumable product by goods id. A null result or null list stops
        // without a message, an empty list shows a not-found toast, and otherwise the purchase
        // page is requested.
        IapRequestHelper.obtainProductInfo(mClient, list, IapClient.PriceType.IN_APP_CONSUMABLE, new IapApiCallback<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                Log.e(TAG, "obtainProductInfo, success");
                if (result == null) {
                    return;
                }
                if (result.getProductInfoList() != null) {
                    // mConsumableProducts is a list to save商品信息
                    consumableProducts = result.getProductInfoList();
                    if (consumableProducts.size() > 0) {
                        Log.e(TAG, "查询商品信息, success");
                        // Buys with sdkPayBean, the same object queryIsReady passed in as paybean.
                        buy(sdkPayBean);
                    } else {
                        Log.e(TAG, "查询商品信息, onFail");
                        Toast.makeText(getMainActivity(), "找不到相应的商品!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainProductInfo: " + e.getMessage());
                ExceptionHandle.handle(getMainActivity(), e);
            }
        });
    }

    /**
     * 拉起华为支付页面
     */
    private void buy(SDKPayBean paybean) {
        // Requests a purchase intent for the goods id and opens it with REQ_CODE_BUY, so the
        // result lands in handlePayResult. A null result or status stops with only a log.
        Log.e(TAG, "buy:bean.getGoodsID()=" + paybean.getGoodsID());
        IapRequestHelper.createPurchaseIntent(mClient, paybean.getGoodsID(), IapClient.PriceType.IN_APP_CONSUMABLE, new IapApiCallback<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                if (result == null) {
                    Log.e(TAG, "result is null");
                    return;
                }
                Status status = result.getStatus();
                if (status == null) {
                    Log.e(TAG, "status is null");
                    return;
                }
                // 你可以拉起支付页面
                Log.e(TAG, "createPurchaseIntent:onSuccess->startResolutionForResult");
                // The purchase page runs outside this method; its outcome arrives later through
                // activityOnActivityResult.
                IapRequestHelper.startResolutionForResult(getMainActivity(), status, Constants.REQ_CODE_BUY);
            }

            @Override
            public void onFail(Exception e) {
                int returnCode = ExceptionHandle.handle(getMainActivity(), e);
                // If ExceptionHandle returns 0, handling ends. For 60051, already owned, the
                // owned-purchases scan runs from its first page.
                if (returnCode == 0) {
                    return;
                }
                Log.e(TAG, "createPurchaseIntent, returnCode: " + returnCode);
                switch (returnCode) {
                    case 60051:
                        //已拥有该商品，补单
                        queryPurchases(null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 查询漏单
     */
    private void queryPurchases(String continuationToken) {
        // Pages through owned consumable purchases, starting with a null token for the first page.
        // Each entry is checked and delivered, and a non-empty continuation token starts the next
        // page by recursion. The signature list is read at the same index as the data list, so a
        // shorter signature list raises IndexOutOfBoundsException.
        Log.e(TAG, "queryPurchases:continuationToken=" + continuationToken);
        IapRequestHelper.obtainOwnedPurchases(mClient, IapClient.PriceType.IN_APP_CONSUMABLE, continuationToken, new QueryPurchasesCallback() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result == null) {
                    Log.e(TAG, "obtainOwnedPurchases result is null");
                    return;
                }
                Log.e(TAG,"obtainOwnedPurchases, success");
                if (result.getInAppPurchaseDataList() != null) {
                    List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                    List<String> inAppSignature = result.getInAppSignature();

                    for(int index=0; index<inAppPurchaseDataList.size(); index++){
                        String inAppPurchaseData = inAppPurchaseDataList.get(index);
                        String inAppPurchaseDataSignature = inAppSignature.get(index);
                        deliverProduct(inAppPurchaseData, inAppPurchaseDataSignature);
                    }
                }
                // Each page makes its own call, so deliveries from earlier pages may still be in
                // flight when later pages arrive.
                if (!TextUtils.isEmpty(result.getContinuationToken())) {
                    // 如果返回值中ContinuationToken的值不为null，则需要增加以下代码，用于查询全部的已购商品信息。
                    // This condition indicates that more purchased data not. You can solve it by using the obtainOwnedPurchases interface to initiate the query again.
                    // more purchases data can be obtained by making repeated calls to this method
                    // (set the value of ContinuationToken in the input parameter of the obtainOwnedPurchases method to the value of ContinuationToken returned).
                    queryPurchases(result.getContinuationToken());
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "obtainOwnedPurchases, type=" + IapClient.PriceType.IN_APP_CONSUMABLE + ", " + e.getMessage());
                ExceptionHandle.handle(getMainActivity(), e);
            }
        });

    }


    /**
     * 验签发货
     */
    private void deliverProduct(String inAppPurchaseData, String inAppPurchaseDataSignature) {
        // Delivers only when the signature verifies and purchaseState is 0; other states return
        // without any message. Deliveries from here are sent with retry=1.
        if (CipherUtil.doCheck(inAppPurchaseData, inAppPurchaseDataSignature, CipherUtil.getPublicKey())) {
            try {
                InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                if (inAppPurchaseDataBean.getPurchaseState() != 0) {
                    return;
                } else {
                    notifyPhpDeliverProduct(inAppPurchaseDataBean, true);
                }
            } catch (JSONException e) {
                Log.e(TAG, "delivery:" + e.getMessage());
            }
        } else {
            Log.e(TAG, "delivery:verify_signature_fail");
            Toast.makeText(getMainActivity(), "verify_signature_fail", Toast.LENGTH_SHORT).show();
        }

    }


    //通知php发货
    private void notifyPhpDeliverProduct(InAppPurchaseData bean, boolean isRetry) {
        //获取清单信息
        final String purchaseToken = bean.getPurchaseToken();

        // Sends purchase token, product, app id, game id, order id, account and price to the
        // delivery server. On reply code 0 or 7 it consumes the purchase and reports success to
        // the host, and code 0 also shows an arrival toast. Any other code, a bad reply or a
        // network failure reports failure and leaves the purchase unconsumed for a later scan.
        // Every outcome uploads a log.
        final String productId = bean.getProductId();
        final Long applicationId = bean.getApplicationId();//应用ID
        final Long price = bean.getPrice();
        HashMap<String, String> notifyUrlMap = new HashMap<String, String>();
        notifyUrlMap.put("purchaseToken", purchaseToken);
        notifyUrlMap.put("productId", productId);
        // applicationId and price are Long, so a null value is written as the text null.
        notifyUrlMap.put("appid", applicationId + "");
        notifyUrlMap.put("gameid", SDKManager.getInstance().getGameid());
        notifyUrlMap.put("orderId", bean.getOrderID() + "");
        notifyUrlMap.put("account", account);
        notifyUrlMap.put("price", price + "");

        // retry=1 marks deliveries that come from the owned-purchases scan; first deliveries send
        // 0.
        if (isRetry) {
            notifyUrlMap.put("retry", "1");
            Log.e(TAG, "补单发货");
        } else {
            notifyUrlMap.put("retry", "0");
            Log.e(TAG, "非补单发货");
        }
        // All fields go into the query string built by UtilTools.mapToUrlGetPar.
        final String notifyUrl = "https://paym.gamehall.example/pay/huaweinewhall/notify?" + UtilTools.mapToUrlGetPar(notifyUrlMap);
        Log.e(TAG, "notify URL is:" + notifyUrl);
        UtilTools.sendHttpRequestBack(getMainActivity(), notifyUrl, new UtilTools.HttpResponseCallback() {
            @Override
            public void success(byte[] data) {
                // The reply bytes are decoded with the platform default charset.
                String result = new String(data);
                Log.e(TAG, "notifyPhpDeliverProduct:result:" + result);

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // The purchase is consumed only after delivery is confirmed, so a purchase
                    // whose server call fails stays owned for the next scan.
                    if (code == 0) {
                        //消耗型商品发货成功后消耗购买商品
                        IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);

                        getReqListener().onSuccess(HuaweiGameSDK.this);
                        Toast.makeText(getMainActivity(), "充值已到账!祝您游戏愉快！", Toast.LENGTH_SHORT).show();
                    } else if (code == 7) {//已发货
                        // The log treats code 7 as an order already delivered, so the purchase is
                        // consumed and success is reported without a toast.
                        Log.e(TAG, "notifyPhpDeliverProduct:已发货的订单:");
                        IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
                        getReqListener().onSuccess(HuaweiGameSDK.this);
                    } else {
                        // Server rejections report failure code 0 to the host, and the server msg,
                        // if any, is shown in a toast.
                        getReqListener().onFailed(HuaweiGameSDK.this, 0);
                        String errmsg = "";
                        if (json.has("msg")) {
                            errmsg = json.getString("msg");
                        }
                        Toast.makeText(getMainActivity(), "发货失败 code:" + code + "msg:" + errmsg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getMainActivity(), "发货异常 ", Toast.LENGTH_SHORT).show();
                    getReqListener().onFailed(HuaweiGameSDK.this, 0);
                }
                //上传Log
                HashMap<String, String> reportlogmap = new HashMap<String, String>();
                // The log upload runs after both the reply-code and JSON-error paths and reuses
                // the notify parameters.
                reportlogmap.put("act", "notify");
                reportlogmap.put("goodsid", notifyUrlMap.get("productId"));
                reportlogmap.put("price", notifyUrlMap.get("price"));
                reportlogmap.put("game_id", notifyUrlMap.get("gameid"));
                reportlogmap.put("account", account);
                reportlogmap.put("orderId", notifyUrlMap.get("orderId"));
                reportlogmap.put("purchaseToken", notifyUrlMap.get("purchaseToken"));
                reportLogData(reportlogmap);
            }

            @Override
            public void failed(int errorCode) {
                Log.e(TAG, "发货异常 errorCode:" + errorCode);
                Toast.makeText(getMainActivity(), "发货异常,请稍后重试: errorCode:" + errorCode, Toast.LENGTH_SHORT).show();
                // A network failure passes the HTTP error code to the host and uploads a
                // notify_failed log.
                getReqListener().onFailed(HuaweiGameSDK.this, errorCode);
                //上传Log
                HashMap<String, String> reportlogmap = new HashMap<String, String>();
                reportlogmap.put("act", "notify_failed");
                reportlogmap.put("goodsid", notifyUrlMap.get("productId"));
                reportlogmap.put("price", notifyUrlMap.get("price"));
                reportlogmap.put("game_id", notifyUrlMap.get("gameid"));
                reportlogmap.put("account", account);
                reportlogmap.put("orderId", notifyUrlMap.get("orderId"));
                reportlogmap.put("purchaseToken", notifyUrlMap.get("purchaseToken"));
                reportLogData(reportlogmap);
            }
        });
    }


    /**
     * 华为login  认证
     *
     * @param playerid
     * @param ts
     */
    private void doGetHuaWeiAuth(String playerid, String ts) {
        // The sign is the 32-character lowercase MD5 of appid, playerid, ts and a fixed salt,
        // joined in that order; changing the order or the salt changes every sign.
        String sign = MD5_32(getAppid() + playerid + ts + "YOUR_LOGIN_SIGN_SALT");

        String loginurl = LoginUrl;

        // When the app id equals this fixed literal, an alternate login path replaces LoginUrl.
        if (getAppid().equals("YOUR_HUAWEI_APP_ID")) {
            loginurl = "http://auth.gamehall.example/Account/Login_Huaweidh/login?";
        }


        HashMap<String, String> paramsmap = new HashMap<String, String>();
        String gameid = SDKManager.getInstance().getGameid();
        // A missing game id only shows a toast; the request is still sent with that value.
        if (gameid == null || gameid.equals("")) {
            Toast.makeText(getMainActivity(), "请设置游戏编号", Toast.LENGTH_LONG).show();
        }
        paramsmap.put("appid", getAppid());
        paramsmap.put("playerid", playerid);
        paramsmap.put("ts", ts);
        paramsmap.put("sign", sign);
        paramsmap.put("game_id", gameid);
        paramsmap.put("channel", UtilTools.getChannelName());
        // The mac parameter carries the value returned by UtilTools.getIMEI.
        paramsmap.put("mac", UtilTools.getIMEI(getMainActivity()));
        paramsmap.put("ver", UtilTools.getVersionBuild(getMainActivity()) + "");

        //防沉迷参数上传
        String hasAdaultStr = "";
        // hasAdault is the constant 1, so this branch always yields "1".
        if (hasAdault == 1) {
            hasAdaultStr = "1";
        } else {
            hasAdaultStr = "0";
        }

        String isRealNameStr = "";
        if (isRealName) {
            isRealNameStr = "1";
        } else {
            isRealNameStr = "0";
        }

        String isAdultStr = "";
        if (isAdult) {
            isAdultStr = "1";
        } else {
            isAdultStr = "0";
        }

        paramsmap.put("hasAdault", hasAdaultStr);
        paramsmap.put("isRealName", isRealNameStr);
        paramsmap.put("isAdult", isAdultStr);

        loginurl = loginurl + UtilTools.mapToUrlGetPar(paramsmap);
        Log.d("SDKManager", "doauth URL is:" + loginurl);

        // On code 0, the reply's account and password go to the host with the raw reply as
        // userInfo, are saved locally with the current time, and an owned-purchases scan starts.
        // Any other code, bad JSON or a network failure shows a blocking dialog and reports
        // failure.
        UtilTools.sendHttpRequestBack(getMainActivity(), loginurl, new UtilTools.HttpResponseCallback() {
            @Override
            public void success(byte[] data) {
                String result = new String(data);

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.getInt("code");
                    String errMsg = "";
                    if (code == 0) {
                        SDKRequestBean requestBean = new SDKRequestBean();
                        requestBean.setUserName(jsonObj.getString("account"));
                        requestBean.setUserPw(jsonObj.getString("password"));

                        HashMap<String, String> paramsmap = new HashMap<String, String>();
                        paramsmap.put("userInfo", result);
                        requestBean.setParam(paramsmap);

                        // Stored before any delivery so notify and log requests carry this
                        // account.
                        account = jsonObj.getString("account");

                        //保存帐户信息到本地
                        UtilTools.saveLocAccount(getSdkName(), jsonObj.getString("account"), jsonObj.getString("password"), System.currentTimeMillis() + "");

                        getReqListener().onSuccess(HuaweiGameSDK.this, requestBean);

                        //查询补单
                        Log.e(TAG, "登陆成功，开始查询补单信息");
                        // Runs after every successful login so purchases left undelivered from
                        // earlier sessions are sent again.
                        queryPurchases(null);

                    } else {
                        if (jsonObj.has("msg")) {
                            errMsg = jsonObj.getString("msg");
                        }
                        showLogin("登录失败:" + errMsg);
                        getReqListener().onFailed(HuaweiGameSDK.this, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLogin("登录参数异常！");
                    getReqListener().onFailed(HuaweiGameSDK.this, 0);
                }

            }

            @Override
            public void failed(int errorCode) {
                // The network error code goes to the host, and the dialog lets the player dismiss
                // it or exit.
                showLogin("网络异常，请重新登录！");
                getReqListener().onFailed(HuaweiGameSDK.this, errorCode);
            }
        });
    }

    /**
     * Handles the create-order command without a network call. It copies the goods id into
     * sdkPayBean for the later pay command and returns success to the host at once. reqTage is
     * createOrd|sdk name|goods id|order number, and reqData is {"code": 0}. A start_buy log is
     * then uploaded.
     */
    private void onCreateOrder(SDKPayBean paybean) {
        sdkPayBean.setGoodsID(paybean.getGoodsID());
        String orderno = paybean.getOrderno();//获取订单

        SDKRequestBean bean = new SDKRequestBean();
        HashMap<String, String> paramsmap = new HashMap<String, String>();
        paramsmap.put("reqData", "{\"code\": 0}");
        paramsmap.put("reqTage", "createOrd" + "|" + getSdkName() + "|" + paybean.getGoodsID() + "|" + orderno);
        bean.setParam(paramsmap);
        getReqListener().onSuccess(HuaweiGameSDK.this, bean);


        //上传Log
        HashMap<String, String> reportlogmap = new HashMap<String, String>();
        reportlogmap.put("act", "start_buy");
        reportlogmap.put("goodsid", paybean.getGoodsID());
        reportlogmap.put("price", paybean.getMoney() + "");
        reportlogmap.put("game_id", paybean.getGameid() + "");
        reportlogmap.put("account", account);
        reportlogmap.put("mac", UtilTools.getIMEI(getMainActivity()));
        reportLogData(reportlogmap);

    }


    /**
     * Shows a blocking message: confirm only dismisses, while cancel exits the whole process.
     */
    private void showLogin(String msg) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(SDKManager.getInstance().getMainActivity());
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);

            }
        });

        builder.create().show();
    }


    private boolean adLookComplete = false;

    /**
     * Stores the ad bean and dispatches on renderMode: 0 shows the reward ad, 6 loads the banner,
     * and every other mode does nothing.
     */
    private void onShowAd(final MobAdBean adBean) {
        this.adBean = adBean;

        adLookComplete = false;

        switch (adBean.renderMode) {
            case 0://激励视频
                rewardAdShow();
                break;
            case 1://插页

                break;
            case 2://开屏
                break;
            case 3://信息流
                break;

            case 4://左下浮窗广告 Window

                break;
            case 5://icon广告

                break;
            case 6://banner广告
                createBannerAd();
                break;
            case 7://原生广告

                break;
            default:
                break;
        }
    }

    /**
     * Creates the banner only once, attached full-width at the bottom of the activity content and
     * using the first banner ad id. Later calls only reload ads into the same view.
     */
    private void createBannerAd() {
        if (bannerView == null) {
            bannerView = new PPSBannerView(getMainActivity());
            bannerView.setAdId(AdIds.bannerAdIds[0].adId);
            getMainActivity().addContentView(bannerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        bannerView.loadAd();
    }

    private void loadAd() {

    }

    /**
     * Enables personalised ad info, creates the reward ad on the first call using defaultRewardAD,
     * and starts a load on every call. Load results are only logged.
     */
    private void createRewardAd() {
        //支持个性化广告, 若不需要开启个性化广告推荐可不调用
        HiAd.getInstance(getMainActivity()).enableUserInfo(true);

        // Reuses the existing RewardAd, so the ad id is fixed after the first call.
        if (rewardedAd == null) {
            final String adId = defaultRewardAD;
            rewardedAd = new RewardAd(getMainActivity(), adId);
            Log.e(TAG, "createRewardAd:加载广告：ID=" + adId);
        }

        RewardAdLoadListener listener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e(TAG, "onRewardedLoaded:加载失败:" + errorCode);
            }

            @Override
            public void onRewardedLoaded() {
                Log.e(TAG, "onRewardedLoaded:加载成功");
            }

        };
        //测试环境下为保证正常填充广告，需传入测试广告id
        rewardedAd.loadAd(new AdParam.Builder().build(), listener);
    }

    /**
     * Shows the reward ad only when it is loaded. Otherwise it starts a load, and this request
     * ends with no callback to the host.
     */
    private void rewardAdShow() {
        if (rewardedAd != null && rewardedAd.isLoaded()) {

            rewardedAd.show(getMainActivity(), new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    // Closing the ad starts loading the next one, so a later request can show
                    // without waiting.
                    createRewardAd();//重新加载激励广告

                    Log.e(TAG, "onRewardAdClosed:激励视频关闭");
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.e(TAG, "激励视频播放失败，errorCode is :" + errorCode);
                }

                @Override
                public void onRewardAdOpened() {
                    Log.e(TAG, "onRewardAdOpened:激励视频打开");
                }

                @Override
                public void onRewarded(Reward reward) {
                    Log.e(TAG, "onRewarded:激励视频奖励发放");
                    // Success reaches the host only through onRewarded; closing early or failing
                    // to show sends nothing.
                    SDKManager.getInstance().onSuccess(HuaweiGameSDK.this);
                }
            });

        } else {
            createRewardAd();
        }


    }


    private void showToast(String msg) {
        Toast.makeText(getMainActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Resume shows the float window and may start init through showFloatWindowNewWay; pause hides
     * the window again.
     */
    @Override
    public void activityOnResume() {
        super.activityOnResume();
        //当应用可见时显示浮标
        showFloatWindowNewWay();

        Log.e(TAG, "onResume");
    }

    @Override
    public void activityOnPause() {
        super.activityOnPause();
        //当应用不可见时隐藏浮标
        hideFloatWindowNewWay();
    }

    @Override
    public void activityOnDestroy() {
        super.activityOnDestroy();
    }

    /**
     * Every start submits a new GAMEBEGIN, including before login, while playerId is still empty.
     */
    @Override
    public void activityOnStart() {//可见
        super.activityOnStart();
        gameBegin();

        Log.e(TAG, "onStart");
    }

    /**
     * Stop ends the session and cancels the heartbeat through gameEnd.
     */
    @Override
    public void activityOnStop() {//不可见
        super.activityOnStop();
        gameEnd();


    }


    /**
     * MD5 32位加密
     *
     * @param plainText
     * @return
     */
    public static String MD5_32(String plainText) {
        // Hashes the platform-default bytes of the text with MD5 and writes the 16 digest bytes as
        // 32 lowercase hex characters. Returns null if anything throws.
        char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};
        String md32 = null;
        try {
            //获取md5加密对象
            MessageDigest instance = MessageDigest.getInstance("MD5");
            //对字符串加密，返回字节数组
            byte[] digest = instance.digest(plainText.getBytes());
            char[] resultData = new char[32];
            // k advances by two for each byte and ends at 32.
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                // b is sign-extended to an int before the shift, so the mask keeps only the high
                // nibble. For byte 0xA7 (-89), -89 >>> 4 is 0x0FFFFFFA, and & 0xf gives 10,
                // written as 'a'. The next line writes 0xA7 & 0xf = 7.
                resultData[k++] = hexDigits[b >>> 4 & 0xf];
                resultData[k++] = hexDigits[b & 0xf];
            }
            md32 = new String(resultData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return md32;
    }


    /**
     * 上报log数据
     */
    public void reportLogData(HashMap<String, String> map) {
        // Uploads a log map as query parameters. An empty map sends nothing, and the reply or
        // failure is only logged.
        if (map.isEmpty()) {
            return;
        }
        String reportUrl = "https://hall.gamehall.example/Pay/Huaweinewhall/writeOrderRetryLog?" + UtilTools.mapToUrlGetPar(map);
        Log.d("SDKManager", "reportLogData URL is:" + reportUrl);

        UtilTools.sendHttpRequestBack(getMainActivity(), reportUrl, new UtilTools.HttpResponseCallback() {
            @Override
            public void success(byte[] data) {
                String result = new String(data);
                Log.d(TAG, result);
            }

            @Override
            public void failed(int errorCode) {
                Log.d(TAG, "上报失败");
            }
        });
    }

    //退出登录
    public void onLoginOut() {
        //退出
        JSONObject jsonobj = new JSONObject();
        // Tells the game script layer to log out by passing {"optype":"1"} to a global script
        // function.
        try {
            jsonobj.put("optype", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UtilTools.callLuaGlobalFunc(jsonobj.toString());
    }

    /**
     * Submits GAMEBEGIN with a fresh random id, saves the returned session id, and schedules
     * gamePlayExtra after HEARTBEAT_TIME. Login, activity start and each heartbeat all call this;
     * clearing callbacks first leaves at most one heartbeat pending.
     */
    public void gameBegin() {
        Games.getPlayersClient(getMainActivity()).submitPlayerEvent(playerId, UUID.randomUUID().toString(), "GAMEBEGIN")
            .addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String id) {
                    sessionId = id;
                    //心跳：每HEARTBEAT_TIME再取一次玩家信息
                    handler.removeCallbacksAndMessages(null);
                    // The heartbeat calls gamePlayExtra, which ends in gameBegin again, so the
                    // cycle repeats until gameEnd clears the handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gamePlayExtra();
                        }
                    }, HEARTBEAT_TIME);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "gameBegin failed: " + e.getMessage());
                }
            });
    }

    /**
     * Cancels the pending heartbeat, then submits GAMEEND with the current sessionId. Only
     * failures are logged.
     */
    public void gameEnd() {
        handler.removeCallbacksAndMessages(null);
        Games.getPlayersClient(getMainActivity()).submitPlayerEvent(playerId, sessionId, "GAMEEND")
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "gameEnd failed: " + e.getMessage());
                }
            });
    }
}
