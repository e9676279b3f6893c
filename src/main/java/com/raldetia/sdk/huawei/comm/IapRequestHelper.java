/*
 * Wraps each IapClient request. The client returns a Task, and answer attaches listeners that
 * forward the task's outcome to the caller's callback. Most methods pass the caller's callback
 * straight through. obtainOwnedPurchases adapts it to QueryPurchasesCallback, and
 * consumeOwnedPurchase only writes log lines, so its caller learns nothing of the outcome. The
 * helper keeps no state; every call goes to the client it is given.
 */
package com.raldetia.sdk.huawei.comm;

import android.app.Activity;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.raldetia.sdk.huawei.callback.QueryPurchasesCallback;

import java.util.List;

/**
 * Asks the IapClient and hands its answer or failure on to the callback.
 */
public class IapRequestHelper {

    private static final String TAG = "IapRequestHelper";

    public static void isEnvReady(IapClient client, IapApiCallback<IsEnvReadyResult> callback) {
        answer(client.isEnvReady(), callback);
    }

    public static void obtainProductInfo(IapClient client, List<String> productIds, int priceType,
                                         IapApiCallback<ProductInfoResult> callback) {
        answer(client.obtainProductInfo(productIds, priceType), callback);
    }

    public static void createPurchaseIntent(IapClient client, String productId, int priceType,
                                            IapApiCallback<PurchaseIntentResult> callback) {
        answer(client.createPurchaseIntent(productId, priceType), callback);
    }

    /**
     * Opens the page that status asks for; its answer comes back to the activity's
     * onActivityResult with reqCode.
     */
    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        // Without a resolution nothing opens, so no onActivityResult follows for reqCode.
        if (status == null || !status.hasResolution()) {
            Log.e(TAG, "startResolutionForResult: nothing to open");
            return;
        }
        status.startResolutionForResult(activity, reqCode);
    }

    /**
     * continuationToken is passed to the client unchanged. Each outcome goes to the matching
     * onSuccess or onFail of QueryPurchasesCallback.
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken,
                                            final QueryPurchasesCallback callback) {
        answer(client.obtainOwnedPurchases(priceType, continuationToken), new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Exception e) {
                callback.onFail(e);
            }
        });
    }

    /**
     * Success and failure are only logged with the token; nothing is returned to the caller.
     */
    public static void consumeOwnedPurchase(IapClient client, final String purchaseToken) {
        answer(client.consumeOwnedPurchase(purchaseToken), new IapApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.i(TAG, "consumeOwnedPurchase success: " + purchaseToken);
            }

            @Override
            public void onFail(Exception e) {
                Log.e(TAG, "consumeOwnedPurchase fail: " + purchaseToken + ", " + e.getMessage());
            }
        });
    }

    /**
     * Both listeners go on the same task, so the callback method that matches the way the task
     * completes is the one that runs.
     */
    private static <T> void answer(Task<T> task, final IapApiCallback<T> callback) {
        task.addOnSuccessListener(new OnSuccessListener<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }
}
