/*
 * Immutable wrapper for an int option value, equal to any IntValue holding the same int.
 */
package app.client.core.feature.options;

import framework.core.app.impl.StringDecoder;

public final class IntValue implements Value<Integer> {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // Prints the int after a decoded label, closed by a parenthesis.
        return StringDecoder.decode("") + this.value + ")";
    }

    @Override
    public int hashCode() {
        // The int itself serves as the hash, so equal values hash alike.
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof IntValue)) {
            return false;
        } else {
            IntValue other = (IntValue)obj;
            return this.value == other.value;
        }
    }
}
