/*
 * Base for a named setting whose raw text comes from a subclass's lookup and is parsed by a
 * converter. The default applies when nothing usable is found. get calls lookup on every read, so
 * it caches nothing.
 */
package app.client.core.feature.options;

import com.google.common.base.MoreObjects;

import framework.core.app.impl.StringDecoder;

public abstract class Option<ValueType extends Value<?>> {
    public final String key;
    public final ValueType defaultValue;
    public final Converter<String, ValueType> converter;

    public Option(String key, ValueType defaultValue, Converter<String, ValueType> converter) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.converter = converter;
    }

    public final ValueType get() {
        String value = this.lookup(this.key);
        // A missing key and a failed conversion both give defaultValue: with IntConverter, "abc"
        // yields the default and "7" yields IntValue(7).
        return value == null ? this.defaultValue : this.converter.convert(value).or(this.defaultValue);
    }

    public abstract String lookup(String key);

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper((Object)this);
        helper.add(StringDecoder.decode(""), this.key);
        // Calls lookup again, so the shown raw text is read fresh and may be null.
        helper.add(StringDecoder.decode(""), this.lookup(this.key));
        helper.add(StringDecoder.decode(""), this.defaultValue);
        String result = helper.toString();
        return result;
    }
}
