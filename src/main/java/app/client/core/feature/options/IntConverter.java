/*
 * Parses decimal text with toIntOrNull, so "42" gives IntValue(42), while "4.2" or out-of-range
 * "3000000000" gives absent.
 */
package app.client.core.feature.options;

import com.google.common.base.Optional;

import kotlin.text.StringsKt;

public final class IntConverter implements Converter<String, IntValue> {
    public static final IntConverter INSTANCE = new IntConverter();

    @Override
    public Optional<IntValue> convert(String value) {
        Integer beginTime = StringsKt.toIntOrNull(value);
        return Optional.fromNullable(beginTime == null ? null : Values.ofInt(beginTime));
    }
}
