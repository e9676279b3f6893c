// Stand-in for the HUAWEI Ads kit, an ad service that no registry serves: starts the kit.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    /**
     * Empty here; the real call sets the kit up.
     */
    public static void init(Context context) {
    }
}
