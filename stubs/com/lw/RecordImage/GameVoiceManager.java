// Small working replacement for the game's voice recording library (com.lw.RecordImage), which no
// registry serves. It records with Android's MediaRecorder into a file of the app and plays with
// MediaPlayer. The upload server is the game's and is not here: the voice stays in its local file,
// whose path stands as its url. Each event's json carries index, url and duration (ms).
package com.lw.RecordImage;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameVoiceManager {
    private static final String TAG = "GameVoiceManager";

    private final Activity activity;
    private final RecordListener listener;
    /** 1 on the vendor ROMs that the game lists, else 0. */
    public final int romMode;
    private MediaRecorder recorder;
    private File recordFile;
    private int recordIndex;
    private long recordStart;
    private MediaPlayer player;

    public GameVoiceManager(Activity activity, RecordListener listener, int romMode) {
        this.activity = activity;
        this.listener = listener;
        this.romMode = romMode;
    }

    /** The upload server and its key; there is none here, so the voice is not uploaded. */
    public void SetParams(String uploadUrl, String key) {
    }

    public void startRecordWithIndex(int index, boolean toText) {
        recordIndex = index;
        recordFile = new File(activity.getFilesDir(), "voice_" + index + "_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (IOException e) {
            Log.e(TAG, "startRecordWithIndex " + index, e);
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - recordStart;
        if (!endRecording()) {
            recordFile.delete();
            return;
        }
        String json = event(recordIndex, recordFile.getAbsolutePath(), duration);
        listener.recordingVoiceStop(true, json);
        listener.recordingUploadEnd(true, json);
    }

    public void CancelRecordingVoice() {
        if (recorder != null) {
            endRecording();
            recordFile.delete();
        }
    }

    /** False when nothing was recorded. */
    private boolean endRecording() {
        try {
            recorder.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    public void startPlayingWithIndex(final int index, final String url) {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.recordingPlayVoiceOnStop(true, event(index, url, mp.getDuration()));
                    mp.release();
                    player = null;
                }
            });
            player.prepare();
            player.start();
            listener.onStartPlay(true, event(index, url, player.getDuration()));
        } catch (IOException e) {
            Log.e(TAG, "startPlayingWithIndex " + url, e);
            player.release();
            player = null;
        }
    }

    private static String event(int index, String url, long duration) {
        try {
            return new JSONObject().put("index", index).put("url", url).put("duration", duration).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
