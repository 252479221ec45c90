/*
 * EventUploader subclass that supplies a storage key built from the IdProvider prefix, a thread
 * name and priority 1; create() returns a new instance.
 */
package app.task;

import apm.report.core.util.IdProvider;
import framework.core.app.impl.StringDecoder;

public class RealtimeTask extends EventUploader {


    /**
     * 静态工厂方法，创建RealtimeTask实例
     */
    public static RealtimeTask create() {
        return new RealtimeTask();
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
        return 1;
    }


}
