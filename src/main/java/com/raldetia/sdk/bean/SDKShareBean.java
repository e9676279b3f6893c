/*
 * Share request filled from Lua's JSON by field name. Fields the JSON leaves out keep their zero
 * or empty defaults. JSONHelper writes the public fields directly, and the getters only read them.
 */
package com.raldetia.sdk.bean;

/**
 * A share request. shareType picks what is shared, whatmsg where (1: timeline), and imgType where
 * picPath is read from (1: local file or asset, 2: network).
 */
public class SDKShareBean extends SDKBean {
	public int shareType = 0;
	public int whatmsg = 0;
	public String title = "";
	public String picPath = "";
	public int imgType = 0;
	public String contents = "";
	public String link = "";

	public int getShareType() {
		return shareType;
	}

	public int getWhatmsg() {
		return whatmsg;
	}

	public String getTitle() {
		return title;
	}

	public String getPicPath() {
		return picPath;
	}

	public int getImgType() {
		return imgType;
	}

	public String getContents() {
		return contents;
	}

	public String getLink() {
		return link;
	}
}
