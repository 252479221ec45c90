/*
 * BatchTask variant with its own type name, storage key, worker thread name and priority 7.
 * Calling create() builds a new instance, and its constructor starts a fresh worker thread.
 */
package app.task;

import apm.report.core.util.IdProvider;
import framework.core.app.impl.StringDecoder;

public class DailyTask extends BatchTask {

    /**
     * 静态工厂方法，创建DailyTask实例
     */
    public static DailyTask create() {
        return new DailyTask();
    }

    /**
     * 构造函数，初始化DailyTask实例
     */
    public DailyTask() {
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
        return 7;
    }
}
