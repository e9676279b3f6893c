// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: takes the application that uses it.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    /**
     * Ignores the application here; HMS Core registers it.
     */
    public static void setApplication(Application application) {
    }
}
