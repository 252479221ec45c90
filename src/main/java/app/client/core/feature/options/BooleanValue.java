/*
 * Immutable wrapper for a boolean option value; two instances are equal when their booleans match.
 */
package app.client.core.feature.options;

import framework.core.app.impl.StringDecoder;

public final class BooleanValue implements Value<Boolean> {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the value after a decoded label, closed by a parenthesis.
        return StringDecoder.decode("") + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Hashes true to 1 and false to 0, matching equals.
        return this.value ? 1 : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BooleanValue)) {
            return false;
        } else {
            BooleanValue other = (BooleanValue)obj;
            return this.value == other.value;
        }
    }
}
