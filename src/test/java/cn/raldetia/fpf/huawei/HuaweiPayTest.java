/*
 * Exercises the Huawei channel's order, payment, signature check, IAP failure and ad paths through
 * Lua requests. Products and owned purchases are put into IapClient's static lists before paying,
 * and the payment page the game starts for result is answered by hand with made-up intents.
 * Purchase data is signed with a freshly generated RSA key that is not the app's, so every payment
 * that reaches the signature check is expected to be refused, which lets the tests follow the
 * refusal path without the app's private key.
 */
package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.huawei.comm.CipherUtil;
import com.raldetia.sdk.huawei.comm.Constants;
import com.raldetia.sdk.huawei.comm.ExceptionHandle;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HuaweiPayTest extends GameTestBase {
    private static final String ORDER = "{\"goodsID\": \"gold\", \"orderno\": \"o1\", \"money\": 600}";
    /**
     * Generated once per class; CipherUtil.getPublicKey is not its public half, which the
     * signature test relies on.
     */
    private static final KeyPair OTHER_KEY = otherKey();

    /**
     * The checked exception is rethrown unchecked so the key can be made in a static initializer.
     */
    private static KeyPair otherKey() {
        try {
            return KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the UTF-8 bytes with SHA-256 and RSA under OTHER_KEY and returns Base64 with no line
     * breaks.
     */
    private static String sign(String content) throws Exception {
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(OTHER_KEY.getPrivate());
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /** Creates the order, then pays it; the payment page asked for, if any. */
    private ShadowActivity.IntentForResult orderAndPay() {
        // Request 6 creates the order and request 2 pays it; null means no payment page was
        // started.
        lua("huawei", 6, ORDER);
        lua("huawei", 2, "{}");
        return shadowOf(game).getNextStartedActivityForResult();
    }

    @Test
    public void createOrderAnswersLuaWithTheOrderTag() throws Exception {
        lua("huawei", 6, ORDER);
        // The order tag joins a prefix, the channel, goodsID and orderno with |, and reqData
        // carries its own JSON with code 0.
        JSONObject param = luaGot("huawei", "success").get(0).getJSONObject("data").getJSONObject("param");
        assertEquals("createOrd|huawei|gold|o1", param.getString("reqTage"));
        assertEquals(0, new JSONObject(param.getString("reqData")).getInt("code"));
    }

    @Test
    public void payAsksTheStoreThenHandlesThePaymentPageAnswer() throws Exception {
        // With no product seeded, the store finds nothing: no page, and a product-not-found toast.
        assertNull(orderAndPay());
        assertEquals("找不到相应的商品!", ShadowToast.getTextOfLatestToast());

        // Once gold is a product the page starts with request code 4002, and cancelling it shows
        // the cancel toast.
        IapClient.products.add("gold");
        ShadowActivity.IntentForResult page = orderAndPay();
        assertEquals(4002, page.requestCode);
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("支付已取消!", ShadowToast.getTextOfLatestToast());

        // An owned purchase with an invalid signature is seeded; a returnCode of -1 shows the
        // payment-error toast, and the last toast is then the signature failure.
        IapClient.ownedPurchases.add(new String[]{"{\"purchaseToken\": \"t0\"}", "not signed"});
        page = orderAndPay();
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("returnCode", -1));
        assertTrue(ShadowToast.showedToast("支付异常!"));
        assertEquals("verify_signature_fail", ShadowToast.getTextOfLatestToast());

        // Even well-formed purchase data is refused when signed with OTHER_KEY, and with one toast
        // only, counted from the reset.
        ShadowToast.reset();
        String data = "{\"purchaseToken\": \"t1\", \"productId\": \"gold\", \"purchaseState\": 0}";
        page = orderAndPay();
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", data).putExtra("inAppDataSignature", sign(data)));
        assertEquals("verify_signature_fail", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void signatureCheckTakesOnlyTheKeysOwnSignature() throws Exception {
        String key = Base64.encodeToString(OTHER_KEY.getPublic().getEncoded(), Base64.NO_WRAP);
        // doCheck holds only for the same data under the matching key; other data, the app's key,
        // a signature that is not Base64 and a key that cannot be parsed all give false rather
        // than throwing.
        assertTrue(CipherUtil.doCheck("data", sign("data"), key));
        assertFalse(CipherUtil.doCheck("date", sign("data"), key));
        assertFalse(CipherUtil.doCheck("data", sign("data"), CipherUtil.getPublicKey()));
        assertFalse(CipherUtil.doCheck("data", "%%", key));
        assertFalse(CipherUtil.doCheck("data", sign("data"), "not a key"));
    }

    @Test
    public void iapFailuresAreDealtWithOrHandedBack() {
        // handle returns 0 when it deals with the failure itself, by starting the sign-in intent
        // from the status with REQ_CODE_LOGIN or by toasting for 60000; another IAP code such as
        // 60051 is handed back, and any other exception gives -1.
        Status notSignedIn = new Status(ExceptionHandle.ORDER_HWID_NOT_LOGIN, "not signed in", new Intent("sign-in"));
        assertEquals(0, ExceptionHandle.handle(game, new IapApiException(notSignedIn)));
        assertEquals(Constants.REQ_CODE_LOGIN, shadowOf(game).getNextStartedActivityForResult().requestCode);
        assertEquals(0, ExceptionHandle.handle(game, new IapApiException(new Status(60000, "cancelled"))));
        assertEquals("支付已取消!", ShadowToast.getTextOfLatestToast());
        assertEquals(60051, ExceptionHandle.handle(game, new IapApiException(new Status(60051, "owned"))));
        assertEquals(-1, ExceptionHandle.handle(game, new IllegalStateException("offline")));
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndLoadsAgain() {
        // The first show request finds no loaded video and only loads one, so Lua hears nothing;
        // the second shows it, RewardAd opens, rewards and closes at once for one success, and a
        // new load leaves isLoaded true.
        lua("huawei", 14, "{\"renderMode\": 0}");
        assertTrue(luaGot("huawei", "success").isEmpty());
        lua("huawei", 14, "{\"renderMode\": 0}");
        assertEquals(1, luaGot("huawei", "success").size());
        RewardAd ad = ReflectionHelpers.getField(SDKManager.getInstance().getSDKObj("huawei"), "rewardedAd");
        assertTrue(ad.isLoaded());
    }

    @Test
    public void bannerStandsAtTheBottomOfTheGame() {
        // Mode 6 adds the banner as the last child of the content view, pinned to the bottom by
        // FrameLayout gravity.
        lua("huawei", 14, "{\"renderMode\": 6}");
        ViewGroup content = game.findViewById(android.R.id.content);
        PPSBannerView banner = (PPSBannerView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals("j1pcnpx5tu", banner.getAdId());
    }
}
