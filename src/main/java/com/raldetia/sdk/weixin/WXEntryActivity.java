/*
 * Receives WeChat's replies to share requests. On creation and on each new intent it passes the
 * intent to a WeChat API object built with the app id read from the "WEICHAT_ID" metadata. That
 * object calls back onResp, which forwards the response to the handler last stored through
 * setCallBackHanler and then closes the activity.
 */
package com.raldetia.sdk.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldetia.sdk.tools.UtilTools;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Static so that sharing code outside this activity can install a handler before the activity
     * is started. While it is null, responses are dropped.
     */
    private static IWXAPIEventHandler callBackHanler = null;

    protected static void setCallBackHanler(IWXAPIEventHandler handler) {

        callBackHanler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        String appid = UtilTools.getMetaData("WEICHAT_ID", this);
        api = WXAPIFactory.createWXAPI(this, appid, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Replaces the stored intent so that later getIntent calls see the newest one, not the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        if (callBackHanler != null) {

            callBackHanler.onResp(resp);
        }

        // Finishes even when no handler is set, so the activity never stays on screen after a
        // response.
        this.finish();
    }

}
