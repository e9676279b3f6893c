/*
 * Receives either the PurchaseIntentResult of a purchase request or the Exception raised when the
 * request fails.
 */
package com.raldetia.sdk.huawei.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

public interface PurchaseIntentResultCallback {

    /**
     * 请求成功回调
     */
    void onSuccess(PurchaseIntentResult purchaseIntentResult);

    /**
     * 请求失败回调
     */
    void onFail(Exception e);
}
