// Stand-in for Huawei AppGallery Connect's settings, which no registry serves. There is no
// agconnect-services.json here, so no setting is found.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
