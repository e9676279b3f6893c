/*
 * Common payload of every Lua request and plug-in result. JSONHelper maps it by public field name,
 * so each field's name is also its JSON key.
 */
package com.raldetia.sdk.bean;

import java.util.HashMap;

/**
 * What a Lua call or a plug-in result carries. JSONHelper fills and reads the public fields by
 * name; param holds the call's free key/value pairs.
 */
public class SDKBean {
	/**
	 * Starts empty; parsing replaces it with a new map when the JSON holds a non-null "param".
	 */
	public HashMap<String, String> param = new HashMap<String, String>();
	public String keys = "";
	public String softcode = "";
	/**
	 * Has no setter, but as a public field it is still filled from JSON.
	 */
	public String gameid = "";

	public HashMap<String, String> getParam() {
		return param;
	}

	public void setParam(HashMap<String, String> param) {
		this.param = param;
	}

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public String getSoftcode() {
		return softcode;
	}

	public void setSoftcode(String softcode) {
		this.softcode = softcode;
	}

	public String getGameid() {
		return gameid;
	}
}
