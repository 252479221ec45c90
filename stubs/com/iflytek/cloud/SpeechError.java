package com.iflytek.cloud;

/** Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served by a registry): an error with its text. */
public class SpeechError extends Exception {
    public SpeechError(int errorCode, String description) {
        super(description);
    }
}
