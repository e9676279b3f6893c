// Stand-in for the game's voice recording library (com.lw.RecordImage), which no registry serves:
// the events of GameVoiceManager, each with a json of the voice's index, url and duration.
package com.lw.RecordImage;

public interface RecordListener {
    void onReceiveVoiceText(boolean bResult, String jsonData);

    void recordingUploadEnd(boolean bResult, String jsonData);

    void recordingVoiceDownloadBegin(boolean bResult, String jsonData);

    void recordingVoiceDownloadEnd(boolean bResult, String jsonData);

    void recordingVoiceOnVolume(boolean bResult, String jsonData);

    void recordingPlayVoiceOnStop(boolean bResult, String jsonData);

    void onSpeechVolumeChanged(boolean bResult, String jsonData);

    void onStartPlay(boolean bResult, String jsonData);

    void recordingVoiceStop(boolean bResult, String jsonData);
}
