// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the sign-in page's answer, as json
// {"status": {"statusCode", "statusMessage"}, "huaweiId": {"openId", "displayName"}}.
// An account that comes back with status 0 is the signed-in one from then on.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        JSONObject jsonStatus = result.getJSONObject("status");
        status = new Status(jsonStatus.getInt("statusCode"), jsonStatus.optString("statusMessage"));
        JSONObject account = result.optJSONObject("huaweiId");
        if (account != null) {
            huaweiId = new AuthHuaweiId(account.getString("openId"), account.optString("displayName"));
            if (status.getStatusCode() == 0) {
                HuaweiIdAuthManager.setAuthResult(huaweiId);
            }
        }
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("status", new JSONObject().put("statusCode", status.getStatusCode())
                .put("statusMessage", status.getStatusMessage()));
        if (huaweiId != null) {
            result.put("huaweiId", new JSONObject().put("openId", huaweiId.getOpenId())
                    .put("displayName", huaweiId.getDisplayName()));
        }
        return result.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
