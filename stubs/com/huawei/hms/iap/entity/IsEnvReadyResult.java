// Stand-in for Huawei IAP, a billing service that no registry serves: the answer that billing is ready.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
