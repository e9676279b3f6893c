/*
 * Adds the account name and password that a plug-in sends to Lua; both default to empty strings.
 */
package com.raldetia.sdk.bean;

/**
 * A login result for the game: the game server's account and password.
 */
public class SDKRequestBean extends SDKBean {
	public String userName = "";
	public String userPw = "";

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPw(String userPw) {
		this.userPw = userPw;
	}
}
