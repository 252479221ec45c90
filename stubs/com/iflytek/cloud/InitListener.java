package com.iflytek.cloud;

/** Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served by a registry): told when an engine is ready. */
public interface InitListener {
    void onInit(int code);
}
