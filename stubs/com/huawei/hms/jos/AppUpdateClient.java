// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves: the update check. It answers "no update"
// unless a test has handed it an ApkUpgradeInfo; the update dialog is a plain AlertDialog.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo availableUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        if (availableUpdate != null) {
            intent.putExtra("updatesdk_update_info", availableUpdate);
        }
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        new AlertDialog.Builder(context).setTitle("New version available")
                .setCancelable(!mustUpdate).setPositiveButton("OK", null).show();
    }
}
