// Stand-in for the HUAWEI Ads kit, an ad service that no registry serves.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardAdFailedToLoad(int errorCode);

    void onRewardedLoaded();
}
