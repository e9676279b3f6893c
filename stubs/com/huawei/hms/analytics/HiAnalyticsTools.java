// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the analytics kit, which records nothing here.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    /**
     * Empty here; HMS Core turns on the analytics kit's debug log.
     */
    public static void enableLog() {
    }
}
