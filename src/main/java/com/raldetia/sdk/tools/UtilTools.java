/*
 * Helpers shared by the plug-ins: messages to Lua through the cocos2d-x bridge, permission and
 * manifest lookups, MD5, query strings, a background HTTP GET, device and package facts, and
 * account storage. Several of them read the application from SDKManager, so it must be set first.
 */
package com.raldetia.sdk.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.raldetia.sdk.SDKManager;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilTools {
	public static final String TAG = "UtilTools";
	/** The game's Lua function that takes every SDK message. */
	public static final String LUA_CALLBACK = "sdkCallback";

	public static boolean isQuickCocos = false;
	public static boolean isNoReqPermission = false;

	public interface HttpResponseCallback {
		void success(byte[] data);

		void failed(int errorCode);
	}

	public static void callLuaGlobalFunc(String json) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(LUA_CALLBACK, json);
	}

	/**
	 * Tells Lua that the plug-in sdkName takes event messages (funType 15).
	 */
	public static void regSDKEventMessage(String sdkName) {
		// Unlike callLua, this message carries no code or data, only the name and the result.
		try {
			callLuaGlobalFunc(new JSONObject().put("sdkName", sdkName).put("result", "regEvent").toString());
		} catch (JSONException e) {
			Log.e(TAG, "regSDKEventMessage " + sdkName, e);
		}
	}

	public static boolean hasPermission(String permission) {
		return SDKManager.getInstance().getMainApplication().checkSelfPermission(permission)
				== PackageManager.PERMISSION_GRANTED;
	}

	public static String getMetaData(String key, Context context) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Null when the app has no meta-data, the key is missing, or the value is not a
			// string.
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String encodeMD5MessageDigest(byte[] data) {
		try {
			// BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits;
			// a digest starting 0x0a would otherwise print only 31 characters.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	/**
	 * "k1=v1&k2=v2", values URL-encoded.
	 */
	public static String mapToUrlGetPar(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Only values are encoded, in form encoding: {"a": "x y"} becomes a=x+y. Pairs
				// follow the map's iteration order, and an empty map gives an empty string.
				sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (IOException e) {
			Log.e(TAG, "mapToUrlGetPar", e);
		}
		return sb.toString();
	}

	/**
	 * GETs url off the UI thread; the body (status 200) or the status, -1 when unreachable, comes
	 * back on the UI thread.
	 */
	public static void sendHttpRequestBack(final Activity activity, final String url, final HttpResponseCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data = null;
				// -1 is kept only when the request fails before any status is read. A 200 whose
				// body then fails to read leaves body null, so failed receives 200.
				int code = -1;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Fifteen seconds each: one limit for connecting and one for each read.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					code = conn.getResponseCode();
					// Any other status, for example 404, leaves body null and is reported through
					// failed. A 200 with an empty body still counts as success.
					if (code == HttpURLConnection.HTTP_OK) {
						data = conn.getInputStream().readAllBytes();
					}
					conn.disconnect();
				} catch (IOException e) {
					Log.e(TAG, "sendHttpRequestBack " + url, e);
				}
				// Copied into finals because data and code are reassigned above, and the UI-thread
				// runnable can only capture effectively final locals.
				final byte[] body = data;
				final int errorCode = code;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (body != null) {
							callback.success(body);
						} else {
							callback.failed(errorCode);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * The channel is the last part of the app's package name (cn.raldetia.fpf.huawei: huawei).
	 */
	public static String getChannelName() {
		String packageName = SDKManager.getInstance().getMainApplication().getPackageName();
		// Without a dot, lastIndexOf returns -1 and the whole package name is returned.
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}

	/**
	 * The device id, "" where it is withheld.
	 */
	public static String getIMEI(Context context) {
		try {
			// A null id and a SecurityException both give an empty string.
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static int getVersionBuild(Context context) {
		try {
			// Returns 0 when the package can't be found.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * Keeps the game account of the plug-in sdkName in the app's preferences.
	 */
	public static void saveLocAccount(String sdkName, String account, String password, String time) {
		// One preferences file per plug-in name, overwritten on each call. apply writes in the
		// background, so the values can be read back at once but reach disk later.
		SDKManager.getInstance().getMainApplication().getSharedPreferences(sdkName, Context.MODE_PRIVATE).edit()
				.putString("account", account)
				.putString("password", password)
				.putString("time", time)
				.apply();
	}
}
