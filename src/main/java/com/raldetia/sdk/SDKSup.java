/*
 * Holds what the manager hands a plug-in at registration: its name, appid, key, the raw argument
 * list and the manager itself, through which the plug-in reports results. Subclasses implement
 * initSDK, called once when the plug-in is registered, and exeSDKFun, called for each Lua request.
 * The activity hooks are empty, so a plug-in overrides only the ones it needs.
 */
package com.raldetia.sdk;

import android.app.Activity;
import android.content.Intent;

import com.raldetia.sdk.bean.SDKBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every SDK plug-in. SDKManager registers a plug-in under its name, hands it the strings
 * given after it (m_argPar), and passes the main activity's life cycle on to it.
 */
public abstract class SDKSup {
	private String sdkName;
	private String appid = "";
	private String key = "";
	private SDKManager reqListener;
	/**
	 * An empty list until registration replaces it with the list built from the args, which
	 * Arrays.asList makes fixed-size.
	 */
	protected List<String> m_argPar = new ArrayList<String>();

	public abstract boolean initSDK();

	public abstract boolean exeSDKFun(int funType, SDKBean sdkBean);

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setArgPar(List<String> argPar) {
		m_argPar = argPar;
	}

	public SDKManager getReqListener() {
		return reqListener;
	}

	public void setReqListener(SDKManager reqListener) {
		this.reqListener = reqListener;
	}

	/**
	 * Read from the manager on every call, so it is null until the manager's main activity is set.
	 */
	public Activity getMainActivity() {
		return SDKManager.getInstance().getMainActivity();
	}

	public void activityOnStart() {
	}

	public void activityOnResume() {
	}

	public void activityOnPause() {
	}

	public void activityOnStop() {
	}

	public void activityOnDestroy() {
	}

	public void activityOnActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
