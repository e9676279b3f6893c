/*
 * Keeps the plug-ins in a registry keyed by name and is the single bridge between them and Lua. A
 * Lua call enters through luaExeSDKFun, which picks a bean class from the function number, fills
 * it from JSON and runs the named plug-in's exeSDKFun on the UI thread. A plug-in reports back
 * through the on* methods, which all lead into callLua. The application, main activity and game id
 * are stored here by whatever starts the game and are read by plug-ins and tools, so they must be
 * set before those run.
 */
package com.raldetia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.raldetia.sdk.bean.MobAdBean;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.bean.SDKShareBean;
import com.raldetia.sdk.tools.JSONHelper;
import com.raldetia.sdk.tools.UtilTools;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the registered SDK plug-ins, takes the game's Lua calls to them and sends every result
 * back to Lua as one JSON: {"sdkName", "result", "code", "data" (the bean's fields)}.
 */
public class SDKManager {
	public static final String TAG = "SDKManager";
	private static SDKManager instance;

	private Application mainApplication;
	private Activity mainActivity;
	private String gameid = "";
	/**
	 * Insertion order is the order in which GameActivity passes life-cycle calls on. Registering a
	 * name twice replaces the earlier plug-in but keeps the first one's place in that order.
	 */
	private final LinkedHashMap<String, SDKSup> sdkMap = new LinkedHashMap<String, SDKSup>();
	private ExitGameListener exitGameListener;

	public interface ExitGameListener {
		void onExitGame();
	}

	/**
	 * Created on first use and synchronized, so two threads cannot each create their own instance.
	 */
	public static synchronized SDKManager getInstance() {
		if (instance == null) {
			instance = new SDKManager();
		}
		return instance;
	}

	/**
	 * The entry that the game's Lua scripts call: runs funType of the plug-in sdkName on the UI
	 * thread with the bean read from jsonStr.
	 */
	public static void luaExeSDKFun(final String sdkName, final int funType, final String jsonStr) {
		// Needs setMainActivity first. Called on the UI thread, runOnUiThread runs the work at
		// once; from another thread it is queued. Bad JSON is only logged: the plug-in is not
		// called and Lua gets no answer.
		getInstance().getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					SDKBean bean = JSONHelper.parseObject(new JSONObject(jsonStr), beanClass(funType));
					getInstance().getSDKObj(sdkName).exeSDKFun(funType, bean);
				} catch (JSONException e) {
					Log.e(TAG, "luaExeSDKFun " + sdkName + " " + funType + ": bad json " + jsonStr, e);
				}
			}
		});
	}

	/**
	 * Example: funType 2 or 6 gives SDKPayBean, 3 gives SDKShareBean and 14 gives MobAdBean. Any
	 * other number, such as 9, gives a plain SDKBean, which still carries the param map.
	 */
	private static Class<? extends SDKBean> beanClass(int funType) {
		switch (funType) {
			case 2:
			case 6:
				return SDKPayBean.class;
			case 3:
				return SDKShareBean.class;
			case 14:
				return MobAdBean.class;
			default:
				return SDKBean.class;
		}
	}

	/**
	 * Keeps the name the plug-in already holds and passes no args, so its m_argPar becomes an
	 * empty list and its appid and key stay as they were.
	 */
	public void regAndInitSDK(SDKSup sdk) {
		regAndInitSDK(sdk.getSdkName(), sdk);
	}

	/**
	 * args are positional: the first becomes the appid and the second the key, and all of them
	 * stay in m_argPar. With no args, appid and key keep what the plug-in already had.
	 */
	public void regAndInitSDK(String name, SDKSup sdk, String... args) {
		sdk.setSdkName(name);
		sdk.setArgPar(Arrays.asList(args));
		if (args.length > 0) {
			sdk.setAppid(args[0]);
		}
		if (args.length > 1) {
			sdk.setKey(args[1]);
		}
		sdk.setReqListener(this);
		// Kept before initSDK, so that a plug-in can find itself while it starts.
		sdkMap.put(name, sdk);
		sdk.initSDK();
	}

	public SDKSup getSDKObj(String name) {
		return sdkMap.get(name);
	}

	public Collection<SDKSup> getAllSDK() {
		return sdkMap.values();
	}

	public void onSuccess(SDKSup sdk) {
		callLua(sdk, "success", 0, null);
	}

	public void onSuccess(SDKSup sdk, SDKBean bean) {
		callLua(sdk, "success", 0, bean);
	}

	public void onFailed(SDKSup sdk, int code) {
		callLua(sdk, "failed", code, null);
	}

	public void onCancel(SDKSup sdk, int code) {
		callLua(sdk, "cancel", code, null);
	}

	public void onSDKCall(SDKSup sdk, int code, SDKBean bean) {
		callLua(sdk, "call", code, bean);
	}

	/**
	 * Example: onFailed(sdk, 3) sends {"sdkName": name, "result": "failed", "code": 3} with no
	 * data key. Both success methods always send code 0.
	 */
	private void callLua(SDKSup sdk, String result, int code, SDKBean bean) {
		try {
			JSONObject json = new JSONObject();
			json.put("sdkName", sdk.getSdkName());
			json.put("result", result);
			json.put("code", code);
			if (bean != null) {
				json.put("data", JSONHelper.toJSONObject(bean));
			}
			UtilTools.callLuaGlobalFunc(json.toString());
		} catch (JSONException e) {
			Log.e(TAG, "callLua " + sdk.getSdkName() + " " + result, e);
		}
	}

	public void setExitGameListener(ExitGameListener listener) {
		exitGameListener = listener;
	}

	public ExitGameListener getExitGameListener() {
		return exitGameListener;
	}

	/**
	 * Asks the activity to finish, then ends the process at once. Needs setMainActivity first.
	 */
	public void exitGame() {
		mainActivity.finish();
		Process.killProcess(Process.myPid());
	}

	public Application getMainApplication() {
		return mainApplication;
	}

	public void setMainApplication(Application application) {
		mainApplication = application;
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(Activity activity) {
		mainActivity = activity;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
}
