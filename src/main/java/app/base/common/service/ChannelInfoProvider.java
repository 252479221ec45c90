/*
 * Contract for channel, app and device identity values, each read with a Context, plus a
 * registry-backed locator. Holder.get takes the ServiceRegistry lock, looks up the implementation
 * registered under this interface's class, releases the lock and throws ServiceNotFoundException
 * when nothing suitable is registered. The static holder, Companion and INSTANCE fields all point
 * at the same Holder singleton, so they can be used interchangeably.
 */
package app.base.common.service;

import android.content.Context;

import java.util.concurrent.locks.Lock;

import app.framework.core.ServiceRegistry;

/**
 * 渠道信息提供者接口
 */
public interface ChannelInfoProvider {

    /**
     * 渠道信息 Provider 持有者
     */
    ChannelInfoProvider.Holder holder = ChannelInfoProvider.Holder.INSTANCE;

    ChannelInfoProvider.Holder Companion = ChannelInfoProvider.Holder.INSTANCE;

    ChannelInfoProvider.Holder INSTANCE = ChannelInfoProvider.Holder.INSTANCE;

    String getChannelName(Context context);

    String getChannelCode(Context context);

    String getAppKey(Context context);

    String getFlavor(Context context);

    int getUid(Context context);

    String getPackageName(Context context);

    String getProcessName(Context context);

    String getIpAddress(Context context);

    String getMacAddress(Context context);

    String getAndroidId(Context context);

    String getSerialNumber(Context context);

    String getDeviceId(Context context);

    int getScreenDensity(Context context);

    String getBrand(Context context);

    String getManufacturer(Context context);

    String getCarrier(Context context);

    String getTimezone(Context context);

    String getLanguage(Context context);

    String getAppName(Context context);

    boolean isDebugMode(Context context);

    String getRegion(Context context);

    String getOsVersion(Context context);

    String getSdkVersion(Context context);

    String getRomVersion(Context context);

    String getOaid(Context context);

    String getAppVersion(Context context);

    int getBuildNumber(Context context);

    String getHost(Context context);

    String getChannelValue(Context context);

    String getChannelInfo(Context context);

    String getChannelId(Context context);

    String getRegistrationKey(Context context);

    String getReportAppId(Context context);

    String getWeChatAppId(Context context);

    String getAgreementUrl(Context context);

    boolean hasFeature(Context context);

    String getChatUrl(Context context);

    String getPackageUrl(Context context);

    /**
     * Holder 类，用于持有渠道信息提供者实例
     */
    public static final class Holder {

        public static final ChannelInfoProvider.Holder INSTANCE = new ChannelInfoProvider.Holder();

        /**
         * 获取渠道信息提供者实例
         *
         * @return ChannelInfoProvider 的实例
         */
        public final ChannelInfoProvider getInstance() {
            return get();
        }

        /**
         * Nothing is cached, so every call repeats the lookup and returns whatever is registered
         * at that moment; an implementation must be registered before the first call, or callers
         * must handle the exception.
         */
        public final ChannelInfoProvider get() {
            Lock lock = ServiceRegistry.INSTANCE.getLock();
            lock.lock();

            ChannelInfoProvider provider;
            try {
                // 从服务注册表中查找实现，类型不符时视为未注册
                Object service = ServiceRegistry.INSTANCE.getServices().get(ChannelInfoProvider.class);
                // A value stored under this key but of another type is treated the same as a
                // missing entry.
                if (!(service instanceof ChannelInfoProvider)) {
                    service = null;
                }

                provider = (ChannelInfoProvider) service;
            } finally {
                // Unlocking in finally keeps a failed lookup from leaving the registry locked, and
                // the missing-service exception is thrown only after the lock is released.
                lock.unlock();
            }

            if (provider == null) {
                String name = ChannelInfoProvider.class.getName();
                throw new ServiceRegistry.ServiceNotFoundException(name);
            } else {
                return provider;
            }
        }

    }

}
