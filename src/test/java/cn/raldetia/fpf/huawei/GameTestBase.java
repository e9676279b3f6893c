/*
 * Base class for the Robolectric tests. Before each test it clears the recorded Lua calls and the
 * preset state of the Huawei client classes, then launches LSGame through its full start-up. It
 * offers helpers to call a plug-in as Lua does, read back the JSON Lua received, click dialog
 * buttons and wait for work finished off the UI thread.
 */
package cn.raldetia.fpf.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.raldetia.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches LSGame as the system does, with the stand-ins emptied, and reads what Lua got. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<LSGame> controller;
    protected LSGame game;

    @Before
    public void launchGame() {
        // These lists and fields are static and outlive a test, so without clearing them one
        // test's calls, products, purchases or sessions would show up in the next.
        Cocos2dxLuaJavaBridge.calls.clear();
        HuaweiIdAuthManager.setAuthResult(null);
        IapClient.products.clear();
        IapClient.ownedPurchases.clear();
        AppUpdateClient.availableUpdate = null;
        PlayersClientImpl.sessions.clear();
        JosAppsClient.reset();
        // setup() takes the activity through create, start and resume, so the plug-ins are
        // registered before a test body runs.
        controller = Robolectric.buildActivity(LSGame.class).setup();
        game = controller.get();
    }

    /** As the game's Lua scripts call an SDK. */
    protected static void lua(String sdkName, int funType, String json) {
        SDKManager.luaExeSDKFun(sdkName, funType, json);
    }

    /** What Lua got from sdkName with that result, in order. */
    protected static List<JSONObject> luaGot(String sdkName, String result) {
        List<JSONObject> got = new ArrayList<JSONObject>();
        // Holds the bridge class's lock while it reads the shared static list.
        synchronized (Cocos2dxLuaJavaBridge.class) {
            for (String[] call : Cocos2dxLuaJavaBridge.calls) {
                JSONObject json;
                try {
                    // Index 1 of each recorded call is the JSON string; one that doesn't parse
                    // fails the test.
                    json = new JSONObject(call[1]);
                } catch (JSONException e) {
                    throw new AssertionError(call[1], e);
                }
                if (sdkName.equals(json.optString("sdkName")) && result.equals(json.optString("result"))) {
                    got.add(json);
                }
            }
        }
        return got;
    }

    /** Clicks a dialog button, whose listener runs on the UI thread. */
    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted, so the test sees its effects on the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread until condition holds, for work done off it. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep, about 10 s in all. Each round idles the main
        // looper, so results posted back from background threads get delivered.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
