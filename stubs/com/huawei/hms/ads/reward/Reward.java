// Stand-in for the HUAWEI Ads kit, an ad service that no registry serves: the reward of a watched video.
package com.huawei.hms.ads.reward;

public class Reward {
}
