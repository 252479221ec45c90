package com.iflytek.cloud;

import android.os.Bundle;

/** Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served by a registry): what a recognizer reports. */
public interface RecognizerListener {
    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onResult(RecognizerResult results, boolean isLast);

    void onVolumeChanged(int volume, byte[] data);
}
