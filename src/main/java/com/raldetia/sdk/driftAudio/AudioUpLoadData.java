/*
 * Voice event bean sent to Lua as the data of a call result; its fields are added to the inherited
 * SDKBean ones.
 */
package com.raldetia.sdk.driftAudio;

import com.raldetia.sdk.bean.SDKBean;

/**
 * One voice event for Lua: callType names the event, index the recording, url the voice file and
 * duration its length in milliseconds where known.
 */
public class AudioUpLoadData extends SDKBean {
	public String callType = "";
	public int index = 0;
	public String url = "";
	public long duration = 0;
}
