// Stand-in for the game's voice recording library (com.lw.RecordImage), which no registry serves:
// the events of GameVoiceManager, each with a json of the voice's index, url and duration.
package com.lw.RecordImage;

public interface RecordListener {
    void onReceiveVoiceText(boolean actionSet, String jsonData);

    void recordingUploadEnd(boolean actionSet, String jsonData);

    void recordingVoiceDownloadBegin(boolean actionSet, String jsonData);

    void recordingVoiceDownloadEnd(boolean actionSet, String jsonData);

    void recordingVoiceOnVolume(boolean actionSet, String jsonData);

    void recordingPlayVoiceOnStop(boolean actionSet, String jsonData);

    void onSpeechVolumeChanged(boolean actionSet, String jsonData);

    void onStartPlay(boolean actionSet, String jsonData);

    void recordingVoiceStop(boolean actionSet, String jsonData);
}
