// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the HUAWEI ID sign-in service. It keeps the
// account that last came back from the sign-in page in this process.
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private static AuthHuaweiId authResult;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static AuthHuaweiId getAuthResult() {
        return authResult;
    }

    public static void setAuthResult(AuthHuaweiId account) {
        authResult = account;
    }
}
