// Stand-in for the HUAWEI Ads kit, an ad service that no registry serves: a banner, a plain grey bar once loaded.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PPSBannerView extends View {
    private String adId;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void loadAd() {
        setBackgroundColor(Color.GRAY);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
