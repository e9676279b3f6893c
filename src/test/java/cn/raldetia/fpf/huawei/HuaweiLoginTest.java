/*
 * Drives the Huawei channel's login, agreement, buoy, update and session code through the lua
 * helper from GameTestBase, and checks what reaches Lua, the screen and the login server. Each
 * test starts a fresh HTTP server whose handler records every request URI and replies with the
 * current answer, so a test can change the reply before logging in or stop the server to make the
 * network unreachable. Sign-in is finished by hand: loginThroughSignInPage takes the page the game
 * started for result and feeds back a made-up sign-in result. The game's own login request then
 * runs off the test thread, hence the waitUntil calls before requests are read.
 */
package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.raldetia.sdk.SDKManager;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game's login server is played by a local one, reached through the JVM's HTTP proxy setting. */
public class HuaweiLoginTest extends GameTestBase {
    /**
     * A Lua message whose param.luaData is itself a JSON string, hence the double escaping;
     * decoded once, it reads {"stype": "AGREEMENT"}.
     */
    private static final String AGREEMENT = "{\"param\": {\"luaData\": \"{\\\"stype\\\": \\\"AGREEMENT\\\"}\"}}";
    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test thread, hence a copy-on-write
     * list; entries keep arrival order, so requests.get(0) is the first login.
     */
    private final List<URI> requests = new CopyOnWriteArrayList<URI>();
    /**
     * volatile because a test assigns it while the handler thread reads it on every request; the
     * default is a successful login for account u1 with password pw.
     */
    private volatile String answer = "{\"code\": 0, \"account\": \"u1\", \"password\": \"pw\"}";

    @Before
    public void startLoginServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting,
        // so no fixed port has to be free.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Since the game's request comes in as a proxy request, its request line carries the
        // absolute URI, so getRequestURI also holds the host the game asked for, which the first
        // test checks; every path gets the same answer.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // These JVM-wide properties apply only to plain http URLs opened through the default proxy
        // selector; an https request would not reach this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopLoginServer() {
        server.stop(0);
        // Cleared so later tests in the same JVM do not send through a port that is now closed.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Lua asks for login; the sign-in page answers with status and the account p1. */
    private void loginThroughSignInPage(int status, String message) {
        lua("huawei", 5, "{}");
        // Request 5 is the login call, and the test expects the sign-in page to have been started
        // for result with request code 3000.
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(3000, page.requestCode);
        // receiveResult hands the made-up result to the game's onActivityResult; message is pasted
        // into the JSON unescaped, so it must not contain quotes or backslashes.
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
                "{\"status\": {\"statusCode\": " + status + ", \"statusMessage\": \"" + message + "\"},"
                        + " \"huaweiId\": {\"openId\": \"p1\", \"displayName\": \"Tom\"}}"));
    }

    /**
     * Splits the raw query on & and each pair on its first =, then decodes only the value, so an
     * encoded & or = inside a value cannot split it: a=1&b=x%3Dy gives {a=1, b=x=y}. Every pair
     * needs an =, and a repeated key keeps its last value.
     */
    private static Map<String, String> query(URI uri) throws Exception {
        Map<String, String> query = new HashMap<String, String>();
        for (String pair : uri.getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        return query;
    }

    @Test
    public void loginSignsInThenLogsTheGameServerIn() throws Exception {
        loginThroughSignInPage(0, "ok");
        // The login request runs off the test thread, so wait for Lua's success before reading
        // requests.
        waitUntil(() -> !luaGot("huawei", "success").isEmpty());

        URI request = requests.get(0);
        assertEquals("auth.gamehall.example", request.getHost());
        assertEquals("/Account/Login_Huaweidh/login", request.getPath());
        Map<String, String> query = query(request);
        // The sign is the MD5 of app id, player id, the ts the game sent and the salt, joined in
        // that order; taking ts from the request itself keeps the check free of the clock.
        String signed = "YOUR_HUAWEI_APP_ID" + "p1" + query.get("ts") + "YOUR_LOGIN_SIGN_SALT";
        // %032x puts back the leading zeros that BigInteger drops, so a digest starting with byte
        // 0x0a prints as 0a… rather than a…, always 32 lowercase hex digits.
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes())));
        assertEquals(sign, query.get("sign"));
        // The other parameters are fixed values; mac only has to be present.
        assertEquals("p1", query.get("playerid"));
        assertEquals("1105", query.get("game_id"));
        assertEquals("huawei", query.get("channel"));
        assertEquals("1", query.get("ver"));
        assertEquals("1", query.get("hasAdault"));
        assertEquals("1", query.get("isRealName"));
        assertEquals("1", query.get("isAdult"));
        assertTrue(query.containsKey("mac"));

        // The server's account and password reach Lua as userName and userPw, the whole raw body
        // is passed on as param.userInfo, and the account is saved in the huawei preferences.
        JSONObject data = luaGot("huawei", "success").get(0).getJSONObject("data");
        assertEquals("u1", data.getString("userName"));
        assertEquals("pw", data.getString("userPw"));
        assertEquals(answer, data.getJSONObject("param").getString("userInfo"));
        assertEquals("u1", game.getSharedPreferences("huawei", Context.MODE_PRIVATE).getString("account", null));

        // Once logged in, a second login request opens no sign-in page yet still ends in a second
        // success.
        lua("huawei", 5, "{}");
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        waitUntil(() -> luaGot("huawei", "success").size() == 2);
    }

    @Test
    public void refusedOrUnreachableLoginIsShownAndFails() throws Exception {
        // A non-zero code from the server is a refusal: Lua gets failed and a dialog shows the
        // failure prefix followed by the server's msg.
        answer = "{\"code\": 3, \"msg\": \"banned\"}";
        loginThroughSignInPage(0, "ok");
        waitUntil(() -> luaGot("huawei", "failed").size() == 1);
        assertEquals("登录失败:banned", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // With the server stopped the proxy port refuses connections, so the next login request
        // fails as a network error, with a dialog and code -1 in the failed message.
        server.stop(0);
        lua("huawei", 5, "{}");
        waitUntil(() -> luaGot("huawei", "failed").size() == 2);
        assertEquals("网络异常，请重新登录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(-1, luaGot("huawei", "failed").get(1).getInt("code"));
    }

    @Test
    public void signInPageFailureIsShownAndAnEmptyAnswerIgnored() {
        // A non-zero sign-in status stops before the server is asked; the toast shows the message
        // and the status joined by a colon.
        loginThroughSignInPage(2012, "cancelled");
        assertEquals("登录失败，请重试：cancelled:2012", ShadowToast.getTextOfLatestToast());

        lua("huawei", 5, "{}");
        ShadowActivity.IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        // A cancelled page with an empty intent is ignored: no second toast, and across the whole
        // test no login request.
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void agreementStartsTheGameServiceOnceAndAntiAddictionLogsOut() throws Exception {
        // With the next game-service start refused, the agreement request leaves a dialog that
        // mentions the privacy agreement (隐私协议).
        JosAppsClient.refuseNextInit(7401);
        lua("huawei", 15, AGREEMENT);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString().contains("隐私协议"));

        // A second refusal while that dialog is up reuses it rather than stacking another.
        JosAppsClient.refuseNextInit(7401);
        lua("huawei", 15, AGREEMENT);
        assertSame(refused, ShadowAlertDialog.getLatestAlertDialog());

        // The start is now allowed and the positive button retries it; an anti-addiction exit then
        // sends Lua a message whose optype is 1, read from slot 1 of the last recorded bridge
        // call.
        JosAppsClient.refuseNextInit(0);
        click(refused, AlertDialog.BUTTON_POSITIVE);
        JosAppsClient.exitForAntiAddiction();
        List<String[]> calls = Cocos2dxLuaJavaBridge.calls;
        assertEquals("1", new JSONObject(calls.get(calls.size() - 1)[1]).getString("optype"));
    }

    @Test
    public void gameServiceWaitsForTheAgreementAndStartsOnceWhilePending() {
        // Resuming before the agreement starts nothing, so the game service waits for it.
        controller.pause().resume();
        assertEquals(0, JosAppsClient.inits);
        // With the start held pending, a resume after the agreement must not start a second one,
        // so the count stays 1.
        JosAppsClient.holdNextInit();
        lua("huawei", 15, AGREEMENT);
        controller.pause().resume();
        assertEquals(1, JosAppsClient.inits);
    }

    @Test
    public void switchingAccountPointsToTheGameCenter() {
        // Request 7, switching accounts, only shows a toast that sends the player to the game
        // center.
        lua("huawei", 7, "{}");
        assertEquals("请前往游戏中心切换账号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buoyShowsWhileTheGameIsInFront() {
        // The buoy follows the activity's resumed state: shown at start, hidden on pause, shown
        // again on resume.
        BuoyClient buoy = Games.getBuoyClient(game);
        assertTrue(buoy.isShowing());
        controller.pause();
        assertFalse(buoy.isShowing());
        controller.resume();
        assertTrue(buoy.isShowing());
    }

    @Test
    public void updateDialogShowsOnlyWhenAnUpdateComesBack() {
        // The test's own game got no update back, so no dialog; availableUpdate is set before a
        // new LSGame is built so that its setup finds one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppUpdateClient.availableUpdate = new ApkUpgradeInfo();
        Robolectric.buildActivity(LSGame.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void gameSessionBeginsWithLoginBeatsAndEndsOnStop() throws Exception {
        // The first login request opens a session in PlayersClientImpl under the id the SDK object
        // keeps in its sessionId field.
        loginThroughSignInPage(0, "ok");
        waitUntil(() -> requests.size() == 1);
        Object sdk = SDKManager.getInstance().getSDKObj("huawei");
        assertTrue(PlayersClientImpl.sessions.containsKey(ReflectionHelpers.<String>getField(sdk, "sessionId")));

        // Moving the main looper 15 minutes on fires the periodic beat, which sends a second
        // request; the id is read again so the check uses whatever the SDK holds after the beat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        waitUntil(() -> requests.size() == 2);
        String session = ReflectionHelpers.getField(sdk, "sessionId");
        assertTrue(PlayersClientImpl.sessions.containsKey(session));

        // Pausing and stopping closes the session; 30 more minutes of looper time must bring no
        // beat, and the short sleep gives any request started on another thread time to reach the
        // server before counting.
        controller.pause().stop();
        assertFalse(PlayersClientImpl.sessions.containsKey(session));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Thread.sleep(200);
        assertEquals(2, requests.size());
    }
}
