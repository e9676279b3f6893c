// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: push tokens, which the push service that is
// not here would give; every request fails.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class HmsInstanceId {
    public static final int NO_PUSH_SERVICE = 907135000;

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(new Status(NO_PUSH_SERVICE, "no push service"));
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(new Status(NO_PUSH_SERVICE, "no push service"));
    }
}
