/*
 * Hands out Option objects built on DefaultLookup, each pairing a config key with a fallback value
 * and a converter for the stored text. The returned type follows the code, not the method name.
 * getBoolConfig, getFloatConfig and getListConfig give integer options falling back to 0, and
 * getDoubleConfig gives one falling back to 90. getStringConfig gives the long loading duration,
 * while getIntConfig and getAllConfig give the text entry. A new lookup is built on every call, so
 * nothing is cached.
 */
package app.base.common.service;

import com.google.common.base.Optional;

import app.base.common.data.config.ConfigEntry;
import app.client.core.feature.options.IntConverter;
import app.client.core.feature.options.IntValue;
import app.client.core.feature.options.LongConverter;
import app.client.core.feature.options.LongValue;
import app.client.core.feature.options.Option;
import app.client.core.feature.options.Values;
import app.platform.core.vendor.options.DefaultLookup;

/**
 * 配置项，取值来自远程配置，未配置时用默认值
 */
public final class DefaultConfigStore implements ConfigStore {

    public static final DefaultConfigStore INSTANCE = new DefaultConfigStore();

    /**
     * 启动页进度条时长（毫秒）的默认值
     */
    public static final long LOADING_DURATION = 3000L;

    /** 配置项名：启动页进度条时长、文本配置 */
    public static final String LOADING_DURATION_SETTING = "app.loading.duration";
    public static final String TEXT_SETTING = "app.config.text";

    public final Option<IntValue> intOption(String configKey) {
        // Each call builds a fresh lookup; 0 is the fallback when the key is unset, and
        // IntConverter turns the stored text into the value.
        return new DefaultLookup<>(configKey, Values.ofInt(0), IntConverter.INSTANCE);
    }

    public final Option<ConfigEntry> entryOption() {
        // Text needs no parsing, so the converter only wraps the raw string; Guava's Optional.of
        // rejects null, so this converter expects a non-null string.
        return new DefaultLookup<>(TEXT_SETTING, new ConfigEntry(""), value -> Optional.of(new ConfigEntry(value)));
    }

    @Override
    public Option<IntValue> getBoolConfig(String configKey) {
        return intOption(configKey);
    }

    @Override
    public Option<LongValue> getStringConfig() {
        // Falls back to LOADING_DURATION, so an unset key yields 3000 ms.
        return new DefaultLookup<>(LOADING_DURATION_SETTING, Values.ofLong(LOADING_DURATION), LongConverter.INSTANCE);
    }

    @Override
    public Option<ConfigEntry> getIntConfig() {
        return entryOption();
    }

    /** The chat stream's heartbeat in seconds (ApiClient's own 90 until the setting is read). */
    @Override
    public Option<IntValue> getDoubleConfig(String configKey) {
        return new DefaultLookup<>(configKey, Values.ofInt(90), IntConverter.INSTANCE);
    }

    @Override
    public Option<IntValue> getFloatConfig(String configKey) {
        return intOption(configKey);
    }

    @Override
    public Option<IntValue> getListConfig(String configKey) {
        return intOption(configKey);
    }

    @Override
    public Option<ConfigEntry> getAllConfig() {
        return entryOption();
    }
}
