/*
 * Carries one payment order's identifiers, amount, goods details, link, callback address and extra
 * info as public fields, with getters and setters that store and return values exactly as given,
 * with no checks or conversion.
 */
package com.raldetia.sdk.bean;

/**
 * Data for one payment order. Every String field except m_raldetia_sdk_cp_name starts null, so check
 * for null before use; money starts at 0.
 */
public class SDKPayBean extends SDKBean {
	public String orderno 		= null;		//订单号
	public String cpOrderno 		= null;		//cp订单号
	/**
	 * Kept as an int, so the amount has no fractional part.
	 */
	public int money 				= 0;		//订单金额
	public String goodsID 			= null;   //商品ID
	public String goodsname		= null;  	//商品名称
	public String goodsDesc		= null; 	//商品描述
	/**
	 * Stored apart from goodsID, so one order can carry both IDs at once.
	 */
	public String cpGoodsID  = null;	//CP商品ID
	public String orderLink 		= null;		//订单链接
	public String notifyURL		= null; 	//订单成功回调地址
	public String orderInfo		= null; 	//订单其它信息

	/**
	 * Reached through getRaldetiaSDKCPName and setRaldetiaSDKCPName rather than accessors named
	 * after the field.
	 */
	public String m_raldetia_sdk_cp_name		= "";
	/**
	 * Static final, so every instance and caller shares this one key string; it is not the default
	 * value of m_raldetia_sdk_cp_name, which starts empty.
	 */
	public static final String RALDETIA_SDK_CPNAME_Key = "inappid";

	public String getCpGoodsID() {
		return cpGoodsID;
	}

	public void setCpGoodsID(String cpGoodsID) {
		this.cpGoodsID = cpGoodsID;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public int getMoney() {
		return money;
	}

	/**
	 * Accepts any int, including zero or negative amounts, so callers that need a positive amount
	 * must check it themselves.
	 */
	public void setMoney(int money) {
		this.money = money;
	}

	public String getCpOrderno() {
		return cpOrderno;
	}

	public void setCpOrderno(String cpOrderno) {
		this.cpOrderno = cpOrderno;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getOrderLink() {
		return orderLink;
	}

	public void setOrderLink(String orderLink) {
		this.orderLink = orderLink;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getNotifyURL() {
		return notifyURL;
	}

	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}

	public String getRaldetiaSDKCPName() {
		return m_raldetia_sdk_cp_name;
	}

	public void setRaldetiaSDKCPName(String name) {
		this.m_raldetia_sdk_cp_name = name;
	}
}
