/*
 * Turns a string into a BooleanValue; only "true" in any letter case gives true and all else gives
 * false, so the result is never absent.
 */
package app.client.core.feature.options;

import com.google.common.base.Optional;

public final class BooleanConverter implements Converter<String, BooleanValue> {
    public static final BooleanConverter INSTANCE = new BooleanConverter();

    @Override
    public Optional<BooleanValue> convert(String value) {
        return Optional.fromNullable(Values.ofBoolean(Boolean.parseBoolean(value)));
    }
}
