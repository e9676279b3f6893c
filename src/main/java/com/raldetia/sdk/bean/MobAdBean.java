/*
 * Adds the ad's render mode to the common bean, read from Lua's JSON.
 */
package com.raldetia.sdk.bean;

/**
 * An ad request; renderMode picks the kind of ad (0: reward video, 6: banner).
 */
public class MobAdBean extends SDKBean {
	public int renderMode = 0;
}
