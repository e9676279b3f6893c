// Stand-in for the HUAWEI Ads kit, an ad service that no registry serves: an ad request's parameters.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
