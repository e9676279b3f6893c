/*
 * Sorts an IAP failure by its status code and handles the two cases it knows in place.
 */
package com.raldetia.sdk.huawei.comm;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.iap.IapApiException;

/**
 * Deals with an IAP failure where it can: returns 0 when it has, else the failure's code for the
 * caller (-1 for a failure that is not an IAP one).
 */
public class ExceptionHandle {

    public static final int SOLVED = 0;

    /** 用户取消 */
    public static final int ORDER_STATE_CANCEL = 60000;

    /** 华为帐号未登录 */
    public static final int ORDER_HWID_NOT_LOGIN = 60050;

    public static int handle(Activity activity, Exception e) {
        if (!(e instanceof IapApiException)) {
            Log.e("ExceptionHandle", "not an IAP failure: " + e);
            return -1;
        }
        IapApiException iapApiException = (IapApiException) e;
        switch (iapApiException.getStatusCode()) {
            case ORDER_STATE_CANCEL:
                Toast.makeText(activity, "支付已取消!", Toast.LENGTH_SHORT).show();
                return SOLVED;
            // The sign-in page's answer reaches GameActivity.onActivityResult, which passes it on
            // to every plug-in with Constants.REQ_CODE_LOGIN as requestCode.
            case ORDER_HWID_NOT_LOGIN:
                IapRequestHelper.startResolutionForResult(activity, iapApiException.getStatus(), Constants.REQ_CODE_LOGIN);
                return SOLVED;
            // Any other status, for example 60051, is returned unchanged for the caller to handle.
            default:
                return iapApiException.getStatusCode();
        }
    }
}
