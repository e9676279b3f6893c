/*
 * Callback pair that reports either success or the Exception behind a failure.
 */
package com.raldetia.sdk.huawei.callback;

public interface IsEnvReadyCallback {

    /**
     * 请求成功回调
     */
    void onSuccess();

    /**
     * 请求失败回调
     */
    void onFail(Exception e);
}
