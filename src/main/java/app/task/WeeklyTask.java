/*
 * BatchTask variant with its own type name, storage key, worker thread name and priority 6.
 * Calling create() builds a new instance, and its constructor starts a fresh worker thread.
 */
package app.task;

import apm.report.core.util.IdProvider;
import framework.core.app.impl.StringDecoder;

public class WeeklyTask extends BatchTask {

    /**
     * 静态工厂方法，创建WeeklyTask实例
     */
    public static WeeklyTask create() {
        return new WeeklyTask();
    }

    /**
     * 构造函数，初始化WeeklyTask实例
     */
    public WeeklyTask() {
        super();
    }

    @Override
    public String getTypeName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getKey() {
        return IdProvider.getPrefix() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    @Override
    public String getThreadName() {
        return StringDecoder.decode("");
    }


    @Override
    public int getPriority() {
        return 6;
    }
}
