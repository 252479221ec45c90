/*
 * Gathers one crash report in memory and on disk. ReportBuilder appends named byte fields to a
 * shared ResourceStore, whose entries stay in insertion order and may repeat. Attachments resolve
 * and create files inside the report directory, while string values such as attachment types and
 * statuses go into customData. The store can be written as a newline-separated archive, or as JSON
 * metadata that merges customData with the field count.
 */
package watchdog.crash.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One crash report: named fields, custom values and attached files, kept in a directory of its own.
 */
public class CrashReport {

    public enum AttachmentType {
        FILE,
        HEAP_DUMP
    }

    public enum Status {
        PENDING,
        COMPLETE
    }

    /**
     * Every file from Attachments is resolved against this directory.
     */
    public final File dir;
    public final ResourceStore store = new ResourceStore();
    /**
     * Insertion-ordered; putting an existing key replaces its value, so addAttachment and
     * setStatus overwrite earlier entries with the same name.
     */
    public final Map<String, String> customData = new LinkedHashMap<>();

    public CrashReport(File dir) {
        this.dir = dir;
    }

    /**
     * Each call returns a new builder, but every builder writes into the same store of this
     * report.
     */
    public ReportBuilder getBuilder() {
        return new ReportBuilder();
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public Map<String, String> getCustomInfo() {
        return customData;
    }

    public Attachments getFiles() {
        return new Attachments();
    }

    public Attachments getAttachments() {
        return new Attachments();
    }

    public void addAttachment(String name, AttachmentType type) {
        // Stores only the type's name under the given key, not any file content.
        customData.put(name, type.name());
    }

    public void setStatus(String key, Status status) {
        customData.put(key, status.name());
    }

    /**
     * Reads until read returns no more bytes and closes the stream in finally, even when reading
     * fails, so callers must not reuse the stream afterwards.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Chunks of up to 8192 bytes; for example, a 20000-byte stream is read as 8192, 8192
            // and 3616 bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public final class ReportBuilder {
        public ReportBuilder addField(String key, String value) {
            // String.valueOf stores a null value as the UTF-8 text "null".
            store.add(key, String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            return this;
        }

        public ReportBuilder addFile(String key, File file) throws IOException {
            // The file is opened here and closed by readAll.
            store.add(key, readAll(new FileInputStream(file)));
            return this;
        }

        public ReportBuilder addStream(String key, InputStream in) throws IOException {
            store.add(key, readAll(in));
            return this;
        }
    }

    public final class Attachments {
        public File getFile(String name) {
            return new File(dir, name);
        }

        public File createFile(String name) throws IOException {
            File file = getFile(name);
            // Creates the directory and an empty file only when the file does not exist yet; an
            // existing file is returned untouched.
            if (!file.exists()) {
                dir.mkdirs();
                file.createNewFile();
            }
            return file;
        }

        public void addAttachment(String key, File file) throws IOException {
            // The file's bytes are copied into the store at call time, so later edits to the file
            // are not reflected in the report.
            getBuilder().addFile(key, file);
        }
    }

    /** The fields of the report, in the order they were added; a name may come more than once. */
    public final class ResourceStore {
        /**
         * A list rather than a map, so repeated names keep every value in order.
         */
        public final List<Map.Entry<String, byte[]>> fields = new ArrayList<>();

        public void add(String key, byte[] value) {
            fields.add(new AbstractMap.SimpleImmutableEntry<>(key, value));
        }

        /** The value last added under this name. */
        public byte[] getBytes(String key) {
            // Scans every field and keeps the last match; for example, adding "a" with x and then
            // "a" with y returns y, and an absent name returns null.
            byte[] value = null;
            for (Map.Entry<String, byte[]> field : fields) {
                if (field.getKey().equals(key)) value = field.getValue();
            }
            return value;
        }

        /** The fields as text, one after the other. */
        public byte[] toArchiveBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, byte[]> field : fields) {
                byte[] key = field.getKey().getBytes(StandardCharsets.UTF_8);
                out.write(key, 0, key.length);
                // Each field is written as its name line and then its value line; for example,
                // "os" with value "13" becomes "os\n13\n".
                out.write('\n');
                out.write(field.getValue(), 0, field.getValue().length);
                out.write('\n');
            }
            return out.toByteArray();
        }

        /** The custom values and the size of each field, as JSON. */
        public byte[] toMetadataBytes() {
            JSONObject meta = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : customData.entrySet()) {
                    meta.put(entry.getKey(), entry.getValue());
                }
                // Written after the custom values, so a custom entry named "fields" is replaced by
                // the count.
                meta.put("fields", fields.size());
            } catch (JSONException ignored) {
            }
            return meta.toString().getBytes(StandardCharsets.UTF_8);
        }
    }
}
