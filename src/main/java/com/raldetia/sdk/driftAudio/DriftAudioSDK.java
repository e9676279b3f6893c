/*
 * Bridges GameVoiceManager's voice recording and playback into the SDK plug-in framework. initSDK
 * must run before any command, because it creates the manager that every action uses and gives it
 * the fixed upload URL. Requests arrive through exeSDKFun, which acts only on method 9 and routes
 * the bean's "command" parameter to start, stop, cancel or play. Results come back through the
 * RecordListener methods, each of which passes its data to onCallBack_. onCallBack_ tags the JSON
 * with the event name and forwards it to SDKManager.onSDKCall.
 */
package com.raldetia.sdk.driftAudio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.SDKSup;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.tools.JSONHelper;
import com.raldetia.sdk.tools.OSUtils;
import com.raldetia.sdk.tools.UtilTools;
import com.lw.RecordImage.GameVoiceManager;
import com.lw.RecordImage.RecordListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DriftAudioSDK extends SDKSup implements RecordListener {
	public static String SDK_NAME = "DriftAudio";

	private GameVoiceManager manager_ = null;
	private static final String fileUrl = "http://cfg.example/download/wangpan/wangpan.php";

	public DriftAudioSDK() {
		// Registers the name from the static SDK_NAME; since that field is not final, its value at
		// construction time is the one recorded.
		setSdkName(SDK_NAME);
	}

	@Override
	public boolean initSDK() {
		// Passes 1 as the third constructor argument when any of the eight vendor checks matches,
		// and 0 otherwise.
		if(OSUtils.isEmui()
				|| OSUtils.isMiui()
				|| OSUtils.isVivo()
				|| OSUtils.isOppo()
				|| OSUtils.isFlyme()
				|| OSUtils.is360()
				|| OSUtils.isSmartisan()
				|| OSUtils.isSamsung()
				) {
			manager_ = new GameVoiceManager(getMainActivity(), this, 1);
		}else{
			manager_ = new GameVoiceManager(getMainActivity(), this, 0);
		}

		manager_.SetParams(fileUrl, "");
		return true;
	}

	@Override
	public boolean exeSDKFun(int method, SDKBean bean) {
		// Only method 9 is handled, and the return is false for every method, even after
		// commandVoice has run.
		if (method == 9) {
			commandVoice(bean);
		}
		return false;
	}

	public boolean commandVoice(SDKBean bean){
		HashMap<String, String> param = bean.getParam();
		// The "command" key must be present: a switch on a null String throws
		// NullPointerException.
		String cmd = param.get("command");
		// An unrecognized command leaves cmdNo at -1, which matches no case, so isSuc stays true
		// and onSuccess still fires.
		int cmdNo = -1;
		switch (cmd) {
			case "start":
				cmdNo = 0;
				break;
			case "stop":
				cmdNo = 1;
				break;
			case "cancel":
				cmdNo = 2;
				break;
			case "play":
				cmdNo = 3;
				break;
		}

		boolean isSuc = true;

		switch(cmdNo){
			case 0:
				isSuc = startVoice();
				break;
			case 1:
				isSuc = stopVoice();
				break;
			case 2:
				isSuc = cancelVoice();
				break;
			case 3:
				isSuc = playVoice(param);
				break;
		}

		// Only startVoice can return false, when the microphone permission is missing, so
		// onSuccess is skipped only in that case; commandVoice itself returns true on every path.
		if (isSuc) {
			getReqListener().onSuccess(this);
		}
		return true;
	}

	private boolean playVoice( HashMap<String, String> params) {
		String url = params.get("url");
		int tag;
		// tag defaults to 1 when absent; "2" gives index 2, while a non-numeric value makes
		// parseInt throw NumberFormatException.
		if (params.get("tag")!= null) {
			tag = Integer.parseInt(params.get("tag"));
		} else {
			tag = 1;
		}
		manager_.startPlayingWithIndex(tag, url);
		return true;
	}

	private boolean startVoice(){
		if (UtilTools.hasPermission(Manifest.permission.RECORD_AUDIO)) {
			// Cancels any recording already in progress before starting a new one at index 1.
			manager_.CancelRecordingVoice();
			manager_.startRecordWithIndex(1, false);
		}else{
			final Activity activity = SDKManager.getInstance().getMainActivity();
			// On API 23 and above, shows a dialog whose OK button requests RECORD_AUDIO with
			// request code 0; below that, it opens this app's settings page when a rationale
			// should be shown and otherwise requests the permission directly.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
				alertDialog.setTitle("权限申请");
				alertDialog.setMessage("只有开启麦克风权限,才能使用语音功能，点击确定按钮或者前往设置授予权限");
				alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 0);
					}
				});
				alertDialog.create().show();
			} else {
				boolean shouldShowPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity,
						Manifest.permission.RECORD_AUDIO);
				if (shouldShowPermission) {
					Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
					activity.startActivity(intent);
				} else {
					ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 0);
				}
			}
			// Returning false here stops commandVoice from reporting success while the permission
			// is still being sought.
			return false;
		}

		return true;
	}

	private boolean stopVoice(){
		manager_.stopRecording();
		return true;
	}

	private boolean cancelVoice(){
		manager_.CancelRecordingVoice();
		return true;
	}

	private void onCallBack_(String type, boolean bResult, String jsonStr) {
		try {
			// Malformed jsonStr throws JSONException, which is logged, and no event is sent.
			JSONObject eventJson = new JSONObject(jsonStr);
			// The event name is stored under "callType" before parsing, so receivers of
			// AudioUpLoadData tell events apart by that field.
			eventJson.put("callType", type);
			AudioUpLoadData audioUpLoadData = JSONHelper.parseObject(eventJson, AudioUpLoadData.class);
			SDKManager.getInstance().onSDKCall(this, 0, audioUpLoadData);
		} catch (JSONException e) {
			Log.e("SDKManager", "DriftAudioSDK onCallBack_ error, the jsonData error;", e);
		}
	}

	// 语音转换回调
	@Override
	public void onReceiveVoiceText(boolean bResult, String jsonData) {
		onCallBack_("onReceiveVoiceText", bResult, jsonData);
	}

	@Override
	public void recordingUploadEnd(boolean bResult, String jsonData) {
		// Each listener method passes a fixed string literal as the event type, so renaming a
		// method does not change the callType that receivers see.
		onCallBack_("recordingUploadEnd", bResult, jsonData);
	}

	@Override
	public void recordingVoiceDownloadBegin(boolean bResult, String jsonData) {
		onCallBack_("recordingVoiceDownloadBegin", bResult, jsonData);
	}

	@Override
	public void recordingVoiceDownloadEnd(boolean bResult, String jsonData) {
		onCallBack_("recordingVoiceDownloadEnd", bResult, jsonData);
	}

	@Override
	public void recordingVoiceOnVolume(boolean bResult, String jsonData) {
		onCallBack_("recordingVoiceOnVolume", bResult, jsonData);
	}

	@Override
	public void recordingPlayVoiceOnStop(boolean bResult, String jsonData) {
		onCallBack_("recordingPlayVoiceOnStop", bResult, jsonData);
	}

	@Override
	public void onSpeechVolumeChanged(boolean bResult, String jsonData) {
		onCallBack_("onSpeechVolumeChanged", bResult, jsonData);
	}

	@Override
	public void onStartPlay(boolean bResult, String jsonData) {
		onCallBack_("onStartPlay", bResult, jsonData);
	}

	@Override
	public void recordingVoiceStop(boolean bResult, String jsonData) {
		onCallBack_("recordingVoiceStop", bResult, jsonData);
	}
}
