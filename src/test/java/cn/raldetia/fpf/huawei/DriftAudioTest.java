/*
 * Drives the voice plug-in as Lua would and reads back what it sent to Lua. Recording needs the
 * microphone permission. Start then stop yields a stop event and an upload event for the same
 * file, and cancel drops the recording. Playback reports its start and its end, and the plug-in's
 * voice mode follows the device's ROM. Robolectric runs the tests on the UI thread, so
 * luaExeSDKFun runs each call at once and its result can be checked on the next line.
 */
package cn.raldetia.fpf.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;

import com.lw.RecordImage.GameVoiceManager;
import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.driftAudio.DriftAudioSDK;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class DriftAudioTest extends GameTestBase {

    private static void voice(String param) {
        // funType 9 has no bean class of its own, so a plain SDKBean is parsed and the command
        // travels in its param map.
        lua("DriftAudio", 9, "{\"param\": " + param + "}");
    }

    private static List<JSONObject> voiceEvents(String callType) throws Exception {
        List<JSONObject> events = luaGot("DriftAudio", "call");
        // Keeps, in order, only the call results whose data.callType names this event.
        events.removeIf(e -> !callType.equals(e.optJSONObject("data").optString("callType")));
        return events;
    }

    private void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void startWithoutMicrophoneAsksForItAndDoesNotRecord() throws Exception {
        voice("{\"command\": \"start\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限申请", shadowOf(dialog).getTitle());
        // The positive button leads to the system permission request. Nothing is granted, so start
        // must send no success.
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(luaGot("DriftAudio", "success").isEmpty());

        // A stop without a running recording must produce no stop event.
        voice("{\"command\": \"stop\"}");
        assertTrue(voiceEvents("recordingVoiceStop").isEmpty());
    }

    @Test
    public void startThenStopSendsTheVoiceToLua() throws Exception {
        grantMicrophone();
        voice("{\"command\": \"start\"}");
        // Start answers with one success; stop adds a second, checked below.
        assertEquals(1, luaGot("DriftAudio", "success").size());

        voice("{\"command\": \"stop\"}");
        JSONObject stop = voiceEvents("recordingVoiceStop").get(0).getJSONObject("data");
        JSONObject upload = voiceEvents("recordingUploadEnd").get(0).getJSONObject("data");
        // The first recording is numbered 1, and the same file is reported both when recording
        // stops and when its upload ends.
        assertEquals(1, stop.getInt("index"));
        assertTrue(stop.getString("url").startsWith(game.getFilesDir().getPath()));
        assertEquals(stop.getString("url"), upload.getString("url"));
        assertEquals(2, luaGot("DriftAudio", "success").size());
    }

    @Test
    public void cancelDropsTheRecording() throws Exception {
        grantMicrophone();
        voice("{\"command\": \"start\"}");
        voice("{\"command\": \"cancel\"}");
        voice("{\"command\": \"stop\"}");
        assertTrue(voiceEvents("recordingVoiceStop").isEmpty());
        assertTrue(voiceEvents("recordingUploadEnd").isEmpty());
    }

    @Test
    public void playReportsItsStartAndEnd() throws Exception {
        // Registers a 1000 ms clip that prepares with no delay, so playback can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/voice/a.amr"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        voice("{\"command\": \"play\", \"url\": \"/voice/a.amr\", \"tag\": \"2\"}");
        JSONObject start = voiceEvents("onStartPlay").get(0).getJSONObject("data");
        assertEquals(2, start.getInt("index"));
        assertEquals("/voice/a.amr", start.getString("url"));
        assertTrue(voiceEvents("recordingPlayVoiceOnStop").isEmpty());

        // Advancing the main looper 2 s passes the clip's 1 s end, which fires the stop event with
        // the tag's index, 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, voiceEvents("recordingPlayVoiceOnStop").get(0).getJSONObject("data").getInt("index"));

        // Without a tag, the event index falls back to 1.
        voice("{\"command\": \"play\", \"url\": \"/voice/a.amr\"}");
        assertEquals(1, voiceEvents("onStartPlay").get(1).getJSONObject("data").getInt("index"));
    }

    /**
     * Registers a fresh plug-in under its own name, replacing the one launched with the activity,
     * so its init reads the current build settings. manager_ is private and is read by reflection.
     */
    private static int romMode() {
        DriftAudioSDK sdk = new DriftAudioSDK();
        SDKManager.getInstance().regAndInitSDK(sdk);
        return ((GameVoiceManager) ReflectionHelpers.getField(sdk, "manager_")).romMode;
    }

    @Test
    public void vendorRomsGetTheirOwnVoiceMode() {
        assertEquals(0, romMode());
        ShadowBuild.setManufacturer("samsung");
        assertEquals(1, romMode());
        // The manufacturer is reset first, so only the EMUI property can account for mode 1.
        ShadowBuild.setManufacturer("Google");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0.0");
        assertEquals(1, romMode());
    }
}
