/*
 * Immutable record of a name, an enabled switch, a timestamp and a value, whose equality, hash and
 * text form each cover all four fields.
 */
package app.client.core.feature.model;

import kotlin.jvm.internal.Intrinsics;

import framework.core.app.impl.StringDecoder;

public final class Record {
    public final String name;
    public final boolean enabled;
    public final long timestamp;
    public final String value;

    public Record(String name, boolean enabled, long timestamp, String value) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.value = value;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        // Each field follows its own decoded label, and the text closes with a parenthesis.
        return StringDecoder.decode("") + this.name + StringDecoder.decode("") + this.enabled
                + StringDecoder.decode("") + this.timestamp + StringDecoder.decode("") + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31: name "a" (97), enabled true,
        // timestamp 2 and value "b" (98) give ((97*31+1)*31+2)*31+98 = 2890848.
        int nameHash = this.name.hashCode();
        int result = nameHash * 31;
        int enabledHash = this.enabled ? 1 : 0;
        result = (result + enabledHash) * 31 + Long.hashCode(this.timestamp);
        return result * 31 + this.value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Record) {
                Record other = (Record)obj;
                // Name and value use Kotlin's null-tolerant equality; enabled and timestamp
                // compare as primitives.
                if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                }

                if (this.enabled != other.enabled) {
                    return false;
                }

                if (this.timestamp != other.timestamp) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }
}
