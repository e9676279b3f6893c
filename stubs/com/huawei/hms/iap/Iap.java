// Stand-in for Huawei IAP, a billing service that no registry serves: hands out the billing client.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
