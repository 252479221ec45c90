/*
 * Checks and copies the values of event bundles: isValid checks an event code and the types of its
 * extras, and copyValue puts one value into a destination Bundle using the typed setter that
 * matches.
 */
package app.event;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Checks and copies the values of event bundles.
 */
public final class BundleHelper {

    /** An event needs a code; its values must be of the kinds an upload can carry. */
    public static boolean isValid(int code, Bundle extras) {
        // Zero and negative codes fail; an event without extras passes.
        if (code <= 0) return false;
        if (extras == null) return true;
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Null values pass, as does any ArrayList whatever its elements; a Bundle or other
            // Serializable value fails here even though copyValue can copy it.
            if (value != null && !(value instanceof String || value instanceof Number
                    || value instanceof Boolean || value instanceof ArrayList)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static void copyValue(String key, Object value, Bundle destination, Bundle origin) {
        // The first matching type wins. Short, Byte and other Serializable numbers fall through to
        // putSerializable, an ArrayList is stored as a string list without checking its elements,
        // and null or non-Serializable values add nothing. origin is not read.
        if (value instanceof String) destination.putString(key, (String) value);
        else if (value instanceof Integer) destination.putInt(key, (Integer) value);
        else if (value instanceof Long) destination.putLong(key, (Long) value);
        else if (value instanceof Boolean) destination.putBoolean(key, (Boolean) value);
        else if (value instanceof Double) destination.putDouble(key, (Double) value);
        else if (value instanceof Float) destination.putFloat(key, (Float) value);
        else if (value instanceof ArrayList) destination.putStringArrayList(key, (ArrayList<String>) value);
        else if (value instanceof Bundle) destination.putBundle(key, (Bundle) value);
        else if (value instanceof Serializable) destination.putSerializable(key, (Serializable) value);
    }
}
