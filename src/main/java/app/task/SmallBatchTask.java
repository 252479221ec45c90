/*
 * BatchTask variant with its own type name, a storage key built from the IdProvider prefix, a
 * worker thread name and priority 5. Calling create() builds a new instance, which starts its own
 * worker thread.
 */
package app.task;

import apm.report.core.util.IdProvider;
import framework.core.app.impl.StringDecoder;

public class SmallBatchTask extends BatchTask {

    /**
     * 静态工厂方法，创建SmallBatchTask实例
     */
    public static SmallBatchTask create() {
        return new SmallBatchTask();
    }

    /**
     * 构造函数，初始化SmallBatchTask实例
     */
    public SmallBatchTask() {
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
        return 5;
    }
}
