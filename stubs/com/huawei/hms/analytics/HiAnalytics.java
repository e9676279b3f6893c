// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the analytics kit, which records nothing here.
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    public static HiAnalyticsInstance getInstance(Context context) {
        return new HiAnalyticsInstance();
    }
}
