/*
 * Generic result callback for the request helpers, one per request.
 */
package com.raldetia.sdk.huawei.comm;

/**
 * Receives an IAP request's answer, or the exception when it fails.
 */
public interface IapApiCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);
}
