/*
 * Contract for two install-related string values read with a Context, paired with a Holder that
 * resolves the implementation from ServiceRegistry. The lookup runs under the registry lock on
 * every call. A missing or wrongly typed registration surfaces as a ServiceNotFoundException
 * carrying this interface's class name.
 */
package app.base.common.service;

import android.content.Context;

import java.util.concurrent.locks.Lock;

import app.framework.core.ServiceRegistry;

/**
 * 安装信息提供者接口
 */
public interface InstallInfoProvider {

    /**
     * Holder 类，用于持有安装信息提供者实例
     */
    InstallInfoProvider.Holder holder = InstallInfoProvider.Holder.INSTANCE;

    InstallInfoProvider.Holder Companion = InstallInfoProvider.Holder.INSTANCE;

    String getInstallSource(Context context);

    String getInstallId(Context context);

    /**
     * Holder 类，用于获取 InstallInfoProvider 实例
     */
    public static final class Holder {

        public static final InstallInfoProvider.Holder INSTANCE = new InstallInfoProvider.Holder();

        /**
         * 获取 InstallInfoProvider 实例
         *
         * @return InstallInfoProvider 实例
         */
        public final InstallInfoProvider getInstance() {
            return get();
        }

        public final InstallInfoProvider get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            InstallInfoProvider provider;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(InstallInfoProvider.class);
                // instanceof is false for null too, so an absent key and a mismatched type both
                // end in the exception below.
                if (!(service instanceof InstallInfoProvider)) {
                    service = null;
                }

                provider = (InstallInfoProvider) service;
            } finally {
                // Unlocking in finally keeps the shared registry lock from staying held if the
                // lookup throws.
                lock.unlock();
            }

            if (provider == null) {
                String name = InstallInfoProvider.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return provider;
            }
        }

    }

}
