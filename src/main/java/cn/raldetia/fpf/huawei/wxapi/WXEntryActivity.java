/*
 * Subclasses the SDK's WeChat entry activity in this app's wxapi package, adding nothing.
 */
package cn.raldetia.fpf.huawei.wxapi;

public class WXEntryActivity extends com.raldetia.sdk.weixin.WXEntryActivity {

}
