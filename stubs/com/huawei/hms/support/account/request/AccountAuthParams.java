// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the sign-in parameters of a game.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
