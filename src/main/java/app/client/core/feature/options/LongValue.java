/*
 * Immutable wrapper for a long option value, equal to any LongValue holding the same long.
 */
package app.client.core.feature.options;

import framework.core.app.impl.StringDecoder;

public final class LongValue implements Value<Long> {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    public Long getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the long after a decoded label, closed by a parenthesis.
        return StringDecoder.decode("") + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so equal longs hash alike.
        return Long.hashCode(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LongValue)) {
            return false;
        } else {
            LongValue other = (LongValue)obj;
            return this.value == other.value;
        }
    }
}
