/*
 * Static shortcut to ConfigStore.holder.get(), repeating the registry lookup and its not-found
 * exception on each call.
 */
package app.base.common.service;

/**
 * ConfigStore实例的持有者，用于提供ConfigStore的单例对象
 */
public final class ConfigStoreHolder {

    /**
     * 获取ConfigStore的实例
     *
     * @return ConfigStore的实例
     */
    public static ConfigStore getInstance() {
        return ConfigStore.holder.get();
    }

}
