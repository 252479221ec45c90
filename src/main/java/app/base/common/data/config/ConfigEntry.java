/*
 * Holds one text setting in a final field and hands it out unchanged as a Value<String>.
 */
package app.base.common.data.config;

import app.client.core.feature.options.Value;

/**
 * 一项文本配置
 */
public final class ConfigEntry implements Value<String> {
    public final String value;

    public ConfigEntry(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
