/*
 * Turns the app's current Configuration into name=value text and adds it to a crash report. On
 * onCrash, collectConfig walks the public instance fields of the Configuration by reflection and
 * writes one line per field. Primitive int fields go through getFieldValue, which uses the
 * value-to-name tables from buildResourceNameMap to print a constant's name in place of the
 * number, or a '+'-joined list from describeFlags for some fields. Other fields print their
 * toString text, and null ones are left out.
 */
package lib.crash.report.collectors;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import framework.core.app.impl.StringDecoder;
import watchdog.crash.core.CrashListener;
import watchdog.crash.core.CrashReport;

public class ConfigInfoCollector extends CrashListener {

    static {
        StringDecoder.decode("");
    }

    /**
     * Supplies the Configuration that is read at crash time; it is set only by the constructor
     * here.
     */
    public Context context;

    public ConfigInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * Builds the constant tables again on every call. It returns null if no line was written or
     * any RuntimeException escapes, so callers must check for null. A field whose reflective read
     * throws IllegalArgumentException or IllegalAccessException is skipped, and the other fields
     * still appear.
     */
    public final String collectConfig(Context context) {
        try {
            Configuration configuration = context.getResources().getConfiguration();
            StringBuffer stringBuffer = new StringBuffer();
            Map<String, SparseArray<String>> sparseArrayMap = buildResourceNameMap();
            // getFields lists only public fields. The static check below keeps class constants
            // from appearing as lines.
            for (Field field : configuration.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    String name = field.getName();
                    try {
                        // Integer.TYPE is the primitive int class, so only primitive int fields
                        // get name lookup; an Integer-typed field takes the generic branch.
                        if (field.getType().equals(Integer.TYPE)) {
                            stringBuffer.append(name);
                            stringBuffer.append('=');
                            stringBuffer.append(getFieldValue(sparseArrayMap, configuration, field));
                            stringBuffer.append('\n');
                        }
                        else if (field.get(configuration) != null) {
                            stringBuffer.append(name);
                            stringBuffer.append('=');
                            stringBuffer.append(field.get(configuration));
                            stringBuffer.append('\n');
                        }
                    }
                    catch (IllegalArgumentException e) {
                    }
                    catch (IllegalAccessException e) {
                    }
                }
            }
            // An empty buffer yields null rather than an empty string.
            if (stringBuffer.length() > 0) {
                return stringBuffer.toString();
            }
        }
        catch (RuntimeException e) {

        }
        return null;
    }

    /**
     * Returns an Integer or a String. Fields matched by the first check keep their raw int. For
     * other fields, the table keyed by the upper-cased name plus '_' turns the value into a
     * constant name. For example, a field abc holding 2 looks up "ABC_"; if that table maps 2, the
     * name is returned, otherwise Integer 2.
     */
    public static Object getFieldValue(Map<String, SparseArray<String>> sparseArrayMap, Configuration configuration, Field field) throws IllegalAccessException {
        String name = field.getName();
        SparseArray<String> arrayList;
        if (name.equals(StringDecoder.decode("")) || name.equals(StringDecoder.decode(""))) {
            return field.getInt(configuration);
        }
        if (name.equals(StringDecoder.decode(""))) {
            arrayList = sparseArrayMap.get(StringDecoder.decode(""));
            return describeFlags(arrayList, field.getInt(configuration));
        }
        if (name.equals(StringDecoder.decode(""))) {
            arrayList = sparseArrayMap.get(StringDecoder.decode(""));
            return describeFlags(arrayList, field.getInt(configuration));
        }
        SparseArray<String> arrayList2 = sparseArrayMap.get(name.toUpperCase() + "_");
        if (arrayList2 == null) {
            return field.getInt(configuration);
        }
        String obj = arrayList2.get(field.getInt(configuration));
        // The (int) cast gives the conditional the type Object by boxing, so unmatched values
        // print as numbers.
        return obj == null ? (int) field.getInt(configuration) : obj;
    }

    // Groups the Configuration constants by name prefix, each mapping value to constant name
    public static Map<String, SparseArray<String>> buildResourceNameMap() {
        Map<String, SparseArray<String>> hashMap = new HashMap<>();
        SparseArray<String> arrayList = new SparseArray<>();
        SparseArray<String> arrayList2 = new SparseArray<>();
        SparseArray<String> arrayList3 = new SparseArray<>();
        SparseArray<String> arrayList4 = new SparseArray<>();
        SparseArray<String> arrayList5 = new SparseArray<>();
        SparseArray<String> arrayList6 = new SparseArray<>();
        SparseArray<String> arrayList7 = new SparseArray<>();
        SparseArray<String> arrayList8 = new SparseArray<>();
        SparseArray<String> arrayList9 = new SparseArray<>();
        // Only public static final fields are read, so getInt(null) needs no instance; a non-int
        // field throws IllegalArgumentException and is skipped. A name goes only into the first
        // table whose prefix it matches. Within one table, a later constant with the same value
        // replaces the earlier name.
        for (Field field : Configuration.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                String name = field.getName();
                try {
                    if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList2.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList3.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList4.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList5.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList6.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList7.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode(""))) {
                        arrayList8.put(field.getInt(null), name);
                    }
                    else if (name.startsWith(StringDecoder.decode("")))
                        arrayList9.put(field.getInt(null), name);
                } catch (IllegalArgumentException e) {

                } catch (IllegalAccessException e) {

                }
            }
        }
        // All nine tables are stored even when empty, so a lookup with one of these keys returns a
        // SparseArray, not null.
        hashMap.put(StringDecoder.decode(""), arrayList);
        hashMap.put(StringDecoder.decode(""), arrayList2);
        hashMap.put(StringDecoder.decode(""), arrayList3);
        hashMap.put(StringDecoder.decode(""), arrayList4);
        hashMap.put(StringDecoder.decode(""), arrayList5);
        hashMap.put(StringDecoder.decode(""), arrayList6);
        hashMap.put(StringDecoder.decode(""), arrayList7);
        hashMap.put(StringDecoder.decode(""), arrayList8);
        hashMap.put(StringDecoder.decode(""), arrayList9);
        return hashMap;
    }

    // For each matching mask constant, appends the name of the value selected by that mask
    public static String describeFlags(SparseArray<String> arrayList, int i) {
        int keyAt;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            keyAt = arrayList.keyAt(i2);
            // A key counts as a mask only if its name ends with the decoded suffix and i shares
            // bits with it. The masked bits are then looked up as another constant's value. For
            // example, with mask 0x30 and i = 0x23, 0x23 & 0x30 = 0x20, so the name stored for
            // 0x20 is appended.
            if (arrayList.get(keyAt).endsWith(StringDecoder.decode("")) && (i & keyAt) > 0) {
                // The '+' goes only between parts, so a single match has none; no match returns an
                // empty string.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append('+');
                }
                stringBuilder.append(arrayList.get(i & keyAt));
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void onCrash(CrashReport crashReport, Thread thread, Throwable throwable) {
        // When collectConfig returns null, nothing is added to the report's custom info.
        String collectConfig = collectConfig(context);
        if (collectConfig != null) {
            crashReport.getCustomInfo().put(StringDecoder.decode(""), collectConfig);
        }
    }

}
