/*
 * Single callback reporting whether an operation succeeded or failed.
 */
package app.base.common.service;

/**
 * 通用结果回调接口。
 */
public interface ResultCallback {
    void onResult(boolean success);
}
