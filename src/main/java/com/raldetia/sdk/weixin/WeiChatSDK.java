/*
 * Shares webpages, images, text, music and video to WeChat through the WeChat open SDK as one
 * SDKSup implementation. initSDK must run first: it creates msgApi and registers the app id with
 * it. exeSDKFun with id 3 then starts a worker thread, which picks a builder by share type. Each
 * builder checks its input, may load a thumbnail, builds a request for the chat or timeline scene,
 * installs a one-shot handler on WXEntryActivity and sends the request. The reply comes back
 * through WXEntryActivity into onShareResp, which reports it to the request listener.
 */
package com.raldetia.sdk.weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.raldetia.sdk.SDKSup;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKShareBean;
import com.raldetia.sdk.tools.UtilTools;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class WeiChatSDK extends SDKSup {

    /**
     * Null until initSDK runs. Every builder calls sendReq on it, so sharing before initSDK fails
     * with a NullPointerException on the worker thread.
     */
    private IWXAPI msgApi;

    public static final String SDK_NAME = "weichat";

    public static final String TAG = "WeiChatSDK";

    public WeiChatSDK() {
        setSdkName(SDK_NAME);
        msgApi = null;
    }

    public IWXAPI getMsgApi() {
        return msgApi;
    }

    @Override
    public boolean initSDK() {

        msgApi = WXAPIFactory.createWXAPI(getMainActivity(), getAppid());
        // Registers with the same app id the API object was created with. Its result is not
        // checked.
        msgApi.registerApp(getAppid());

        return true;
    }

    @Override
    public boolean exeSDKFun(int funId, SDKBean ob) {

        // 3: share
        if (funId == 3) {
            shareToWeiChat((SDKShareBean) ob);
        }

        // Returns true for every funId, including ids that do nothing. The share outcome arrives
        // later through the request listener, not through this return value.
        return true;
    }

    /**
     * 生成签名
     */
    private String genAppSign(List<NameValuePair> params) {
        // Joins the pairs as "name=value&" in list order, with no sorting, then appends "key=" and
        // getKey(). For example, a=1 and b=2 with key K give "a=1&b=2&key=K", and an empty list
        // gives "key=K".
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(this.getKey());

        // The MD5 from UtilTools is upper-cased. getBytes uses the platform default charset, so
        // non-ASCII values depend on the device encoding.
        String appSign = UtilTools.encodeMD5MessageDigest(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    private void onShareResp(BaseResp resp) {

        // Denied authorization reports failure with code 0 and user cancel reports cancel with
        // code 0. Every other non-OK code is passed to onFailed unchanged.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                getReqListener().onFailed(this, 0);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                getReqListener().onCancel(this, 0);
                break;
            case BaseResp.ErrCode.ERR_OK:
                getReqListener().onSuccess(this);
                break;
            default:
                getReqListener().onFailed(this, resp.errCode);
                break;
        }
    }

    private void shareToWeiChat(final SDKShareBean bean) {

        // Runs on a separate thread because makeShareBitmap may download an image, which Android
        // forbids on the main thread. For that reason, each toast is posted back with
        // runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {

                int whatmsg = bean.getWhatmsg();
                // Only 1 selects the timeline scene. Any other value, such as 5, is turned into 0,
                // which is the chat session.
                if (whatmsg != 1) {
                    whatmsg = 0;
                }

                // 0 and unknown types: webpage, 1: image, 2: text, 3: music, 4: video
                int shareType = bean.getShareType();
                switch (shareType) {
                    case 2:
                        // Text shares send the bean's title as the text body. Contents and link
                        // are ignored.
                        shareToWeiChatText(bean.getTitle(), whatmsg);
                        break;
                    case 1:
                        shareToWeiChatImage(bean.getPicPath(), bean.getImgType(), bean.getTitle(),
                                bean.getContents(), whatmsg);
                        break;
                    case 3:
                        shareToWeiChatMusicUrl(bean.getPicPath(), bean.getImgType(), bean.getTitle(),
                                bean.getContents(), bean.getLink(), whatmsg);
                        break;
                    case 4:
                        shareToWeiChatVideoUrl(bean.getPicPath(), bean.getImgType(), bean.getTitle(),
                                bean.getContents(), bean.getLink(), whatmsg);
                        break;
                    default:
                        shareToWeiChatUrl(bean.getPicPath(), bean.getImgType(), bean.getTitle(),
                                bean.getContents(), bean.getLink(), whatmsg);
                        break;
                }
            }
        }).start();
    }

    private void shareToWeiChatUrl(String uploadImgUrl, int imgType, String title, String description,
                                   String url, int whatmsg) {

        // An empty link shows a toast and returns before any handler is installed, so the request
        // listener is never called for this share.
        if (url == null || url.equals("")) {
            getMainActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(getMainActivity(), "参数错误！", Toast.LENGTH_LONG).show();
                }
            });

            return;
        }

        url = URLDecoder.decode(url);
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage();

        // The thumbnail is optional here: if the image cannot be loaded, the message is sent
        // without one.
        Bitmap thumb = makeShareBitmap(uploadImgUrl, imgType);
        if (thumb != null) {
            msg.setThumbImage(makeThumbBitmap(thumb));
        }
        msg.title = title;
        msg.description = description;
        msg.mediaObject = webpage;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (whatmsg == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // Installed before sendReq so that a reply arriving through WXEntryActivity finds it. It
        // clears itself after one reply. A second share started before that reply replaces it, so
        // only the later share is reported.
        WXEntryActivity.setCallBackHanler(new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq req) {

            }

            @Override
            public void onResp(BaseResp resp) {

                onShareResp(resp);
                WXEntryActivity.setCallBackHanler(null);
            }
        });

        msgApi.sendReq(req);

    }

    private void shareToWeiChatImage(String uploadImgUrl, int imgType, String title, String description, int whatmsg) {

        WXMediaMessage msg = new WXMediaMessage();
        Bitmap bitmap = makeShareBitmap(uploadImgUrl, imgType);
        // Unlike the other share types, an image share needs the bitmap. Without it, no request is
        // sent and only a toast is shown.
        if (bitmap != null) {

            msg.setThumbImage(makeThumbBitmap(bitmap));

            // The full bitmap goes into the image object, and the scaled copy above serves only as
            // the preview.
            WXImageObject imgObj = new WXImageObject(bitmap);
            msg.title = title;
            msg.description = description;
            msg.mediaObject = imgObj;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("image");
            req.message = msg;

            if (whatmsg == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }

            WXEntryActivity.setCallBackHanler(new IWXAPIEventHandler() {

                @Override
                public void onReq(BaseReq req) {

                }

                @Override
                public void onResp(BaseResp resp) {

                    onShareResp(resp);
                    WXEntryActivity.setCallBackHanler(null);
                }
            });

            msgApi.sendReq(req);
        } else {

            getMainActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(getMainActivity(), "分享图片异常！", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void shareToWeiChatText(String msg, int whatmsg) {

        if (msg == null || msg.equals("")) {
            getMainActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(getMainActivity(), "参数错误！", Toast.LENGTH_LONG).show();
                }
            });

            return;
        }

        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        // The same string fills both the text object and the message description.
        textObj.text = msg;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage mediaMsg = new WXMediaMessage();
        mediaMsg.mediaObject = textObj;
        mediaMsg.description = msg;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = mediaMsg;
        if (whatmsg == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口发送数据到微信
        WXEntryActivity.setCallBackHanler(new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq req) {

            }

            @Override
            public void onResp(BaseResp resp) {

                onShareResp(resp);
                WXEntryActivity.setCallBackHanler(null);
            }
        });

        msgApi.sendReq(req);
    }

    private void shareToWeiChatMusicUrl(String uploadImgUrl, int imgType, String title, String description,
                                        String musicUrl, int whatmsg) {

        if (musicUrl == null || musicUrl.equals("")) {
            getMainActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(getMainActivity(), "参数错误！", Toast.LENGTH_LONG).show();
                }
            });

            return;
        }

        WXMusicObject musicObj = new WXMusicObject();
        // Unlike the webpage link, the music URL is used as given, without URL-decoding.
        musicObj.musicUrl = musicUrl;

        WXMediaMessage msg = new WXMediaMessage();
        Bitmap thumb = makeShareBitmap(uploadImgUrl, imgType);
        if (thumb != null) {
            msg.setThumbImage(makeThumbBitmap(thumb));
        }

        msg.title = title;
        msg.description = description;
        msg.mediaObject = musicObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("music");
        req.message = msg;
        if (whatmsg == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        WXEntryActivity.setCallBackHanler(new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq req) {

            }

            @Override
            public void onResp(BaseResp resp) {

                onShareResp(resp);
                WXEntryActivity.setCallBackHanler(null);
            }
        });

        msgApi.sendReq(req);
    }

    private void shareToWeiChatVideoUrl(String uploadImgUrl, int imgType, String title, String description,
                                        String videoUrl, int whatmsg) {

        if (videoUrl == null || videoUrl.equals("")) {
            getMainActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(getMainActivity(), "参数错误！", Toast.LENGTH_LONG).show();
                }
            });

            return;
        }

        WXVideoObject videoObj = new WXVideoObject();
        // The video URL is likewise passed through without decoding. The thumbnail handling
        // matches the music and webpage shares.
        videoObj.videoUrl = videoUrl;

        WXMediaMessage msg = new WXMediaMessage();
        Bitmap thumb = makeShareBitmap(uploadImgUrl, imgType);
        if (thumb != null) {
            msg.setThumbImage(makeThumbBitmap(thumb));
        }

        msg.title = title;
        msg.description = description;
        msg.mediaObject = videoObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        if (whatmsg == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        WXEntryActivity.setCallBackHanler(new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq req) {

            }

            @Override
            public void onResp(BaseResp resp) {

                onShareResp(resp);
                WXEntryActivity.setCallBackHanler(null);
            }
        });

        msgApi.sendReq(req);
    }

    /**
     * Type 2 downloads the image over HTTP, and type 1 reads a local file or an asset. Any other
     * type, an empty path, an I/O error or undecodable data returns null, and callers treat null
     * as "no image".
     */
    private Bitmap makeShareBitmap(String uploadImgUrl, int imgType) {

        Bitmap bitmap = null;

        // 2: network image, 1: local file or asset
        if (imgType == 2) {
            URL url;
            try {
                // A malformed address throws MalformedURLException, which is an IOException, so
                // the catch below logs it and null is returned.
                url = new URL(uploadImgUrl);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (imgType == 1) {
            if (uploadImgUrl != null && !"".equals(uploadImgUrl)) {
                File file = new File(uploadImgUrl);
                // A path that exists on disk is decoded directly. Otherwise the same string is
                // treated as an asset name, so "img/a.png" is read from the app's
                // assets/img/a.png.
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(uploadImgUrl);
                } else {
                    try {
                        InputStream in = getMainActivity().getAssets().open(uploadImgUrl);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bitmap;
    }

    private Bitmap makeThumbBitmap(Bitmap bitmap) {

        // The width is fixed at 150 and the height keeps the aspect ratio. A 600x400 image gives
        // 400/600*150 = 100, so the thumbnail is 150x100.
        int height = (int) ((float) bitmap.getHeight() / bitmap.getWidth() * 150.0F);

        return Bitmap.createScaledBitmap(bitmap, 150, height, true);
    }

    private String buildTransaction(final String type) {
        // Appends the millisecond clock to the type, as in "webpage" followed by the current
        // millis, so requests made in different milliseconds get different ids. A null type yields
        // the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
