/*
 * Parses decimal text with toLongOrNull; "3000000000" fits here though not in an int, while
 * non-numeric or overflowing text gives absent.
 */
package app.client.core.feature.options;

import com.google.common.base.Optional;

import kotlin.text.StringsKt;

public final class LongConverter implements Converter<String, LongValue> {
    public static final LongConverter INSTANCE = new LongConverter();

    @Override
    public Optional<LongValue> convert(String value) {
        Long beginTime = StringsKt.toLongOrNull(value);
        return Optional.fromNullable(beginTime == null ? null : Values.ofLong(beginTime));
    }
}
