// Stand-in for Huawei IAP, a billing service that no registry serves: a purchase at a given price.
// Only an unused method of the app builds one, so it keeps nothing.
package com.huawei.hms.iap.entity;

public class PurchaseIntentWithPriceReq {
    public void setProductId(String productId) {
    }

    public void setPriceType(int priceType) {
    }

    public void setCurrency(String currency) {
    }

    public void setDeveloperPayload(String developerPayload) {
    }

    public void setSdkChannel(String sdkChannel) {
    }

    public void setProductName(String productName) {
    }

    public void setAmount(String amount) {
    }

    public void setServiceCatalog(String serviceCatalog) {
    }

    public void setCountry(String country) {
    }
}
