/*
 * Integer request codes that tell apart results for login, account sign-in and the purchase flows;
 * all five values are distinct, so a switch on them matches at most one case.
 */
package com.raldetia.sdk.huawei.comm;

public class Constants {

    /**
     * 登录授权请求码
     */
    public static final int REQ_CODE_LOGIN = 2001;

    /**
     * 先获取商品价格 再用支付拉起支付流程
     */
    public static final int REQ_CODE_BUYWITHPRICE = 4001;

    /**
     * 支付请求码
     */
    public static final int REQ_CODE_BUY = 4002;

    /**
     * 先获取商品价格 再用支付拉起支付流程
     */
    public static final int REQ_CODE_BUYWITHPRICE_CONTINUE = 4005;

    /**
     * 登录华为账号界面的请求码
     */
    public static final int SIGN_IN_INTENT = 3000;

}
