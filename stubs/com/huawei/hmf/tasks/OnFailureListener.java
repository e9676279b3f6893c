// Stand-in for Huawei Mobile Services (HMS Core), which no registry serves.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
