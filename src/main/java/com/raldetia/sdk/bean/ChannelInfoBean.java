/*
 * Holds one channel's settings as public String fields, each starting as an empty string rather
 * than null, with getter and setter pairs; getKeys, setKeys, getSoftcode and setSoftcode override
 * SDKBean's versions, so callers holding this object as an SDKBean reach these fields.
 */
package com.raldetia.sdk.bean;

public class ChannelInfoBean extends SDKBean {
	public String 			keys					= "";
	public String 			softcode				= "";
	public String 			name					= "";
	public String			createOrderURL			= "";
	public String notifyURL = "";

	/**
	 * Read and written through getRaldetiaSDKCPName and setRaldetiaSDKCPName, whose names differ
	 * from the field's own.
	 */
	public String m_raldetia_sdk_cp_name		= "";


	public String getCreateOrderURL() {
		return createOrderURL;
	}

	public void setCreateOrderURL(String createOrderURL) {
		this.createOrderURL = createOrderURL;
	}

	@Override
	public String getKeys() {
		return keys;
	}

	@Override
	public void setKeys(String keys) {
		this.keys = keys;
	}

	@Override
	public String getSoftcode() {
		return softcode;
	}

	@Override
	public void setSoftcode(String softcode) {
		this.softcode = softcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRaldetiaSDKCPName() {
		return m_raldetia_sdk_cp_name;
	}

	public void setRaldetiaSDKCPName(String name) {
		this.m_raldetia_sdk_cp_name = name;
	}

	public String getNotifyURL() {
		return notifyURL;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}
}
