/*
 * Receives either the OwnedPurchasesResult of a purchases query or the Exception raised when it
 * fails.
 */
package com.raldetia.sdk.huawei.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface QueryPurchasesCallback {
    /**
     * 请求成功回调
     */
    void onSuccess(OwnedPurchasesResult purchasesResult);

    /**
     * 请求失败回调
     */
    void onFail(Exception e);
}
