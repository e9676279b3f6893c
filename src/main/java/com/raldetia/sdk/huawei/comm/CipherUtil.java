/*
 * Stores one public key for the app and verifies signed purchase data.
 */
package com.raldetia.sdk.huawei.comm;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature of IAP purchase data against the app's public key.
 */
public class CipherUtil {

    private static final String TAG = "CipherUtil";

    /**
     * Kept only for callers to read back; doCheck uses the key passed to it, not this one.
     */
    private static String publicKey;

    public static void setPublicKey(String key) {
        publicKey = key;
    }

    public static String getPublicKey() {
        return publicKey;
    }

    /**
     * True when sign (Base64) is the SHA256WithRSA signature of content under publicKey (Base64
     * X.509); false on any error.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        // A malformed key, invalid Base64 and a null argument all end in the catch, so a false
        // result alone does not tell them apart from a signature that doesn't match.
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e(TAG, "doCheck: " + e);
            return false;
        }
    }
}
