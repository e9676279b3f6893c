/*
 * Static tables of ad placement IDs grouped by format. Splash IDs are bare strings, banner and
 * native IDs are AdId pairs of an ID and a label, and one reward ID stands alone. All fields are
 * public and non-final, so any code can replace them at runtime.
 */
package com.raldetia.sdk.huawei.comm;

public class AdIds {
    public static String[] splashAdIds = {
        "j2kvcvt4p0",

        "q6zq98hecj",

        "d7c5cewoj6"
    };

    public static AdId[] bannerAdIds = {
        new AdId("j1pcnpx5tu", "1080*170"),

        new AdId("w6vs28auh3", "1080*432")
    };

    /**
     * Six entries; the first and the last share the same 1080*607 label but carry different IDs.
     */
    public static AdId[] nativeAdIds = {
        /** 大图文的广告 */
        new AdId("u7m3hc4gvm", "1080*607 大图文的广告"),

        /** 小图文的广告位ID */
        new AdId("j79gukslrn", "160*160 小图文的广告位ID"),

        /** 小图文的广告位ID */
        new AdId("b65czjivt9", "225*150 小图文的广告位ID"),

        /** 三图文的广告位ID */
        new AdId("r6w14o0hqz", "225*150 三图文的广告位ID"),

        /** 视频文的广告位ID */
        new AdId("y63txaom86", "640*360 视频文的广告位ID"),

        /** 大图文的广告 */
        new AdId("q8m3hc4gvm", "1080*607 大图文的广告"),
    };

    /**
     * Each label begins with a pixel size such as "1080*170"; it is stored as plain text and never
     * parsed here.
     */
    public static class AdId {
        public String adId;
        public String adIdDesc;
        public AdId(String adId, String adIdDesc) {
            this.adId = adId;
            this.adIdDesc = adIdDesc;
        }
    }

    /**
     * 激励广告位
     */
    public static String rewardAdId = "testx9dtjwj8hp";

}
