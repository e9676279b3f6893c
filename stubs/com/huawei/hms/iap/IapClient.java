// Stand-in for Huawei IAP, a billing service that no registry serves. It answers unpaid: the environment is
// ready, it knows only the products and owns only the purchases that a test gives it. The payment
// page is not here: its answer arrives at onActivityResult, with "returnCode" (none: 60000,
// cancelled), "inAppPurchaseData" and "inAppDataSignature".
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class IapClient {
    public static final String PAY_ACTION = "com.huawei.hms.iap.PAY";
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_PRODUCT_NOT_EXIST = 60003;

    /** Product ids the store knows. */
    public static final Set<String> products = new HashSet<String>();
    /** Owned purchases: {inAppPurchaseData, signature}. */
    public static final List<String[]> ownedPurchases = new ArrayList<String[]>();

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        return Task.forResult(new IsEnvReadyResult());
    }

    /**
     * priceType is ignored here, while HMS IAP returns only products of the asked type.
     */
    public Task<ProductInfoResult> obtainProductInfo(List<String> productIds, int priceType) {
        List<ProductInfo> found = new ArrayList<ProductInfo>();
        for (String productId : productIds) {
            if (products.contains(productId)) {
                found.add(new ProductInfo(productId));
            }
        }
        return Task.forResult(new ProductInfoResult(found));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(String productId, int priceType) {
        if (!products.contains(productId)) {
            return Task.forException(new IapApiException(new Status(ORDER_PRODUCT_NOT_EXIST, "no such product")));
        }
        Intent payPage = new Intent(PAY_ACTION).putExtra("productId", productId);
        return Task.forResult(new PurchaseIntentResult(new Status(0, "success", payPage)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data.getIntExtra("returnCode", ORDER_STATE_CANCEL),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(int priceType, String continuationToken) {
        List<String> data = new ArrayList<String>();
        List<String> signatures = new ArrayList<String>();
        for (String[] purchase : ownedPurchases) {
            data.add(purchase[0]);
            signatures.add(purchase[1]);
        }
        // Every owned purchase comes in one page with a null continuation token, and priceType is
        // ignored, whereas HMS IAP filters by type and pages its answer through that token.
        return Task.forResult(new OwnedPurchasesResult(data, signatures, null));
    }

    public Task<Void> consumeOwnedPurchase(String purchaseToken) {
        for (String[] purchase : new ArrayList<String[]>(ownedPurchases)) {
            try {
                if (purchaseToken.equals(new InAppPurchaseData(purchase[0]).getPurchaseToken())) {
                    ownedPurchases.remove(purchase);
                }
            } catch (JSONException e) {
                ownedPurchases.remove(purchase);
            }
        }
        return Task.forResult(null);
    }
}
