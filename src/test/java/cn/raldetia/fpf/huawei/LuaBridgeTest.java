/*
 * Checks the shared Lua bridge and plug-in plumbing the channels use: WeChat sharing without the
 * registration WeiChatTest adds, the back-key exit dialog, a plug-in result reaching Lua as one
 * JSON object, and JSONHelper's mapping of Lua JSON onto a bean. Every test goes through
 * GameTestBase's game activity and reads dialogs, toasts and process kills back from Robolectric's
 * shadows.
 */
package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.view.KeyEvent;

import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.tools.JSONHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class LuaBridgeTest extends GameTestBase {

    @Test
    public void weichatShareAsksToPassOnTheTableNumberOrSaysItIsMissing() {
        // Share type 0 asks first in a dialog whose title mentions the table number (牌桌号); the
        // positive button closes it.
        lua("weichat", 3, "{\"shareType\": 0}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().contains("牌桌号"));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());

        // Type 1 only toasts that sharing is not available, and type 2 does nothing: the toast
        // count stays 1 and no new dialog appears.
        lua("weichat", 3, "{\"shareType\": 1}");
        assertEquals("非官方版暂无微信分享功能！", ShadowToast.getTextOfLatestToast());

        lua("weichat", 3, "{\"shareType\": 2}");
        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backKeyAsksBeforeLeavingTheGame() {
        // onKeyDown consumes the back key and asks first; the negative button leaves the activity
        // running and the process alive.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定离开游戏吗？", shadowOf(dialog).getTitle());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Confirming finishes the activity and kills the process, which ShadowProcess records
        // rather than performs.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backKeyWithNoExitListenerEndsTheGameAtOnce() {
        // With the exit listener cleared, back skips the dialog and finishes at once.
        SDKManager.getInstance().setExitGameListener(null);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(game.isFinishing());
    }

    @Test
    public void pluginResultReachesLuaAsOneJson() throws Exception {
        // A plug-in's success reaches Lua once, with code 0 inside the same JSON.
        lua("DriftAudio", 9, "{\"param\": {\"command\": \"cancel\"}}");
        List<JSONObject> got = luaGot("DriftAudio", "success");
        assertEquals(1, got.size());
        assertEquals(0, got.get(0).getInt("code"));
    }

    @Test
    public void luaJsonFillsTheBeanByFieldName() throws Exception {
        // Fields are matched by JSON key: the string 600 becomes the int money, the nested param
        // object a map whose 2 comes back as a string, an unknown key is ignored and an absent
        // orderno stays null.
        SDKPayBean bean = JSONHelper.parseObject(new JSONObject(
                "{\"goodsID\": \"gold\", \"money\": \"600\", \"param\": {\"tag\": 2}, \"unknown\": 1}"), SDKPayBean.class);
        assertEquals("gold", bean.getGoodsID());
        assertEquals(600, bean.getMoney());
        assertEquals("2", bean.getParam().get("tag"));
        assertNull(bean.getOrderno());
    }
}
