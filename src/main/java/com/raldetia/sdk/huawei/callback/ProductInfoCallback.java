/*
 * Receives either the ProductInfoResult of a product query or the Exception that ended it.
 */
package com.raldetia.sdk.huawei.callback;

import com.huawei.hms.iap.entity.ProductInfoResult;

public interface ProductInfoCallback {

    /**
     * 请求成功回调
     */
    void onSuccess(ProductInfoResult productInfoResult);

    /**
     * 请求失败回调
     */
    void onFail(Exception e);
}
