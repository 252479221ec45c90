/*
 * Static factories for the option value wrappers; each call builds a new instance.
 */
package app.client.core.feature.options;

public final class Values {
    public static final LongValue ofLong(long value) {
        return new LongValue(value);
    }

    public static final BooleanValue ofBoolean(boolean value) {
        return new BooleanValue(value);
    }

    public static final IntValue ofInt(int value) {
        return new IntValue(value);
    }
}
