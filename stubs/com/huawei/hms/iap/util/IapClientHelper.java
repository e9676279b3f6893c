// Stand-in for Huawei IAP, a billing service that no registry serves: reads a billing page's return code.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.IapClient;

public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data.getIntExtra("returnCode", IapClient.ORDER_STATE_CANCEL);
    }
}
