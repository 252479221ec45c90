/*
 * Parses a raw input into a typed option value; Option.get treats an absent result as a reason to
 * use its default.
 */
package app.client.core.feature.options;

import com.google.common.base.Optional;

public interface Converter<F, T extends Value<?>> {
    Optional<T> convert(F f);
}
