package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek's speech synthesizer (com.iflytek.cloud, not served by a registry). There is no
 * cloud voice here: speaking starts and ends at once, and the listener's completion carries the error.
 */
public class SpeechSynthesizer {
    public static final int ERROR_NO_ENGINE = 21001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = true;
        handler.post(() -> {
            speaking = false;
            if (listener != null) {
                listener.onCompleted(new SpeechError(ERROR_NO_ENGINE, "no voice engine"));
            }
        });
        return 0;
    }

    public void pauseSpeaking() {
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }
}
