/*
 * Static type checks on plain objects, a bundle copier that hands each entry to BundleHelper, and
 * a static block that decodes five strings once when the class loads.
 */
package apm.report.core.util;

import android.os.Bundle;

import java.util.ArrayList;

import app.event.BundleHelper;

import framework.core.app.impl.StringDecoder;

public class EventUtils {

    // The decoded values are not kept.
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static boolean isNumeric(Object value) {
        // Only boxed Integer and Long count; Short and Byte values give false.
        if (value instanceof Integer || value instanceof Long)
            return true;
        return false;
    }

    public static boolean isBoolean(Object value) {
        if (value instanceof Boolean)
            return true;
        return false;
    }

    /**
     * Only Double and Float count; other Number types such as BigDecimal give false.
     */
    public static boolean isDecimal(Object object) {
        if (object instanceof Double || object instanceof Float)
            return true;
        return false;
    }

    /**
     * copy one bundle to another correctly.
     * @param destination the destination bundle
     * @param origin the origin bundle
     */
    public static void copyBundle(Bundle destination, Bundle origin){
        // Each key of origin is passed with its value and both bundles to BundleHelper.copyValue,
        // which decides how the value lands in destination.
        for(String key : origin.keySet()){
            Object value = origin.get(key);
            BundleHelper.copyValue(key, value, destination, origin);
        }
    }

    public static boolean isList(Object value) {
        // Only ArrayList and its subclasses match; other List types such as LinkedList give false.
        return value instanceof ArrayList;
    }

    public static boolean isString(Object value) {
        return value instanceof String;
    }

    public static void logEvent(int eventType, String eventName) {
    }
}
