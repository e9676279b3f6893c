/*
 * Prepares the shared SDK manager when the app process starts: it sets two UtilTools flags, passes
 * in this Application and game id "1105", then starts Huawei ads.
 */
package cn.raldetia.fpf.huawei;

import android.app.Application;

import com.huawei.hms.ads.HwAds;
import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.tools.UtilTools;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		UtilTools.isQuickCocos = true;
		UtilTools.isNoReqPermission = true;
		SDKManager.getInstance().setMainApplication(this);
		SDKManager.getInstance().setGameid("1105");
		//初始化华为sdk
		HwAds.init(this);
	}
}
