/*
 * Immutable value pairing an integer code with a long timestamp, with equality, hashing and string
 * form all derived from both fields.
 */
package app.client.core.feature.model2;

import framework.core.app.impl.StringDecoder;

public final class CodeEntry {
    public final int getCode() {
        return this.code;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int code;
    public final long timestamp;

    public CodeEntry(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CodeEntry)) {
            return false;
        } else {
            CodeEntry entry = (CodeEntry) other;
            if (this.code != entry.code) {
                return false;
            } else {
                // Two entries are equal only when both code and timestamp match, which keeps
                // equals consistent with hashCode.
                return this.timestamp == entry.timestamp;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.code;
        // Combines both fields with the usual 31 multiplier: for code 2 and timestamp 5 this gives
        // 2*31 + Long.hashCode(5) = 62 + 5 = 67.
        return result * 31 + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        // The labels come from StringDecoder, so the literal text of the output depends on that
        // decoder.
        return StringDecoder.decode("") + this.code + StringDecoder.decode("") + this.timestamp + ")";
    }
}
