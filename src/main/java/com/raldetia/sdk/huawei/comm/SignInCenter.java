/*
 * Process-wide holder of the last signed-in account, created eagerly.
 */
package com.raldetia.sdk.huawei.comm;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Keeps the signed-in Huawei account.
 */
public class SignInCenter {

    private static final SignInCenter INSTANCE = new SignInCenter();

    /**
     * Null until updateAuthHuaweiId is called; passing null clears it again.
     */
    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }
}
