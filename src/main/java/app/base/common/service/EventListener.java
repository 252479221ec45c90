package app.base.common.service;

/**
 * 初始化事件监听器。
 */
public interface EventListener {
    void onError(String tag, String key);

    void onResult(String tag, String key, String params);
}
