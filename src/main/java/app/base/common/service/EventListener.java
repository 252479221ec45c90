/*
 * Callback for reported events, identified by tag and key, optionally with parameters.
 */
package app.base.common.service;

/**
 * 初始化事件监听器。
 */
public interface EventListener {
    void onEvent(String tag, String key);

    void onEventWithParams(String tag, String key, String params);
}
