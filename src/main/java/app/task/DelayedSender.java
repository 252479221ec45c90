package app.task;

/**
 * 暂存事件、稍后再发送的任务
 */
public interface DelayedSender {
}
