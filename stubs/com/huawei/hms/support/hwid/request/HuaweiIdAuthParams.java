// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the HUAWEI ID sign-in parameters of a game.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();
}
