/*
 * Tests the WeChat share plug-in up to the WeChat app: Lua share requests go in, and the
 * SendMessageToWX requests the plug-in hands to IWXAPI are caught and inspected. Setup registers a
 * fresh WeiChatSDK and swaps its msgApi field for a proxy that records every sendReq and forwards
 * all calls to the api registration made. Sharing runs off the test thread, so share waits for a
 * new recorded request; WeChat's answers are fed back through WXEntryActivity to check what
 * reaches Lua.
 */
package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.weixin.WeiChatSDK;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class WeiChatTest extends GameTestBase {
    /**
     * Filled on whatever thread the plug-in sends from and read by the test, hence a copy-on-write
     * list.
     */
    private final List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<SendMessageToWX.Req>();

    /** Registers the plug-in as a channel does, and keeps each request that goes to WeChat. */
    @Before
    public void registerWeiChat() {
        WeiChatSDK sdk = new WeiChatSDK();
        SDKManager.getInstance().regAndInitSDK("weichat", sdk, "wx0123456789abcdef");
        // The api from registration is fetched before the swap because the proxy forwards every
        // call to it; from setField on, the plug-in sends through the proxy.
        IWXAPI api = sdk.getMsgApi();
        ReflectionHelpers.setField(sdk, "msgApi", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    // Only sendReq is recorded, and it is still forwarded, so the plug-in gets the
                    // api's own return values.
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(api, args);
                }));
    }

    private SendMessageToWX.Req share(String json) throws Exception {
        // The count taken first makes the returned request the first one this share sent, whatever
        // the list held; a share that sends nothing leaves waitUntil waiting.
        int before = sent.size();
        lua("weichat", 3, json);
        waitUntil(() -> sent.size() > before);
        return sent.get(before);
    }

    @Test
    public void sharesEachTypeToTheChosenScene() throws Exception {
        // Type 2 sends plain text to a chat session.
        SendMessageToWX.Req text = share("{\"shareType\": 2, \"title\": \"hi\"}");
        assertEquals("hi", ((WXTextObject) text.message.mediaObject).text);
        assertEquals(SendMessageToWX.Req.WXSceneSession, text.scene);

        // The link arrives URL-encoded and is decoded once, so %2525 becomes %25, not %; type 0
        // goes to the timeline.
        SendMessageToWX.Req page = share("{\"shareType\": 0, \"whatmsg\": 1, \"link\": \"http%3A%2F%2Fa.example%2Fp%3Fq%3D%2525\"}");
        assertEquals("http://a.example/p?q=%25", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, page.scene);

        // Type 3 with whatmsg 2 shares music to a session, and type 4 a video.
        SendMessageToWX.Req music = share("{\"shareType\": 3, \"whatmsg\": 2, \"link\": \"http://a.example/m.mp3\"}");
        assertEquals("http://a.example/m.mp3", ((WXMusicObject) music.message.mediaObject).musicUrl);
        assertEquals(SendMessageToWX.Req.WXSceneSession, music.scene);

        SendMessageToWX.Req video = share("{\"shareType\": 4, \"link\": \"http://a.example/v.mp4\"}");
        assertEquals("http://a.example/v.mp4", ((WXVideoObject) video.message.mediaObject).videoUrl);

        // A 600×400 PNG in the app's files dir gives a 150×100 thumbnail, a quarter of each side
        // with the 3:2 ratio kept.
        File picture = new File(game.getFilesDir(), "table.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SendMessageToWX.Req image = share("{\"shareType\": 1, \"imgType\": 1, \"picPath\": \"" + picture + "\"}");
        assertTrue(image.message.mediaObject instanceof WXImageObject);
        Bitmap thumb = BitmapFactory.decodeByteArray(image.message.thumbData, 0, image.message.thumbData.length);
        assertEquals(150, thumb.getWidth());
        assertEquals(100, thumb.getHeight());
    }

    @Test
    public void missingTextLinkOrPictureIsRefused() throws Exception {
        // An empty title or link gives a parameter-error toast and a missing picture an
        // image-share error, and none of them sends a request.
        lua("weichat", 3, "{\"shareType\": 2, \"title\": \"\"}");
        waitUntil(() -> "参数错误！".equals(ShadowToast.getTextOfLatestToast()));
        lua("weichat", 3, "{\"shareType\": 1, \"imgType\": 1, \"picPath\": \"missing.png\"}");
        waitUntil(() -> "分享图片异常！".equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so only a toast shown by the empty-link share can meet the last wait.
        ShadowToast.reset();
        lua("weichat", 3, "{\"shareType\": 0, \"link\": \"\"}");
        waitUntil(() -> "参数错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sent.isEmpty());
    }

    /**
     * A bare share response carrying only errCode, as WXEntryActivity receives it.
     */
    private static BaseResp answer(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void weChatAnswersReachLuaOnce() throws Exception {
        // Each answer maps to one Lua result: OK to success, user cancel to cancel, auth denied to
        // failed.
        int[] answers = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED};
        String[] results = {"success", "cancel", "failed"};
        for (int i = 0; i < answers.length; i++) {
            share("{\"shareType\": 2, \"title\": \"hi\"}");
            // A fresh entry activity takes the answer and finishes; a second OK to it must add
            // nothing, so each result arrives once and success totals 1 after the loop.
            cn.raldetia.fpf.huawei.wxapi.WXEntryActivity entry =
                    Robolectric.buildActivity(cn.raldetia.fpf.huawei.wxapi.WXEntryActivity.class).create().get();
            entry.onResp(answer(answers[i]));
            assertTrue(entry.isFinishing());
            entry.onResp(answer(BaseResp.ErrCode.ERR_OK));
            assertEquals(1, luaGot("weichat", results[i]).size());
        }
        assertEquals(1, luaGot("weichat", "success").size());
    }
}
