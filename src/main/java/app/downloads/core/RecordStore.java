/*
 * Holds Record entries identified by recordId and converts lists of them to and from JSON array
 * text. parseRecords reads each array element into a new Record and merges it into a given or new
 * list through upsertRecord, which overwrites the entry with the same recordId instead of adding a
 * duplicate. serializeRecords writes the eight fields back under decoded keys.
 */
package app.downloads.core;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordStore {

    static {
        // Runs once at class initialization; the decoded value is discarded.
        framework.core.app.impl.StringDecoder.decode("");
    }

    /**
     * Equality compares recordId alone, so records with equal ids and different fields are equal.
     */
    public static class Record implements Serializable {
        /**
         * -1 marks an id never set; a record read by parseRecords without an id gets 0, the optInt
         * default.
         */
        public int recordId = -1;
        public long groupId;
        public long lastModified;
        public int status;
        public long startTime;
        public int type;
        public long endTime;
        public int flags;

        public boolean equals(Object o) {
            if (o instanceof Record) {
                return ((Record) o).recordId == recordId;
            } else {
                // A non-Record argument falls back to Object's identity comparison.
                return super.equals(o);
            }
        }

        /**
         * Copies every field, recordId included; a null argument leaves this record unchanged.
         */
        public void copyFrom(Record record) {
            if (record == null) return;
            recordId = record.recordId;
            groupId = record.groupId;
            lastModified = record.lastModified;
            startTime = record.startTime;
            status = record.status;
            type = record.type;
            endTime = record.endTime;
            flags = record.flags;
        }

        public String toString() {
            // flags is left out of the text.
            return framework.core.app.impl.StringDecoder.decode("") + recordId + framework.core.app.impl.StringDecoder.decode("") + groupId
                    + framework.core.app.impl.StringDecoder.decode("") + lastModified + framework.core.app.impl.StringDecoder.decode("")
                    + status + framework.core.app.impl.StringDecoder.decode("") + startTime + framework.core.app.impl.StringDecoder.decode("")
                    + type + framework.core.app.impl.StringDecoder.decode("") + endTime;
        }
    }

    /**
     * Example: for ids [3, 5], upserting id 5 updates the second element in place, keeping its
     * position and object; upserting id 7 appends, giving [3, 5, 7].
     */
    public static void upsertRecord(List<Record> records, Record record) {
        int index = -1;
        for (int i = 0; i < records.size(); i ++) {
            if (records.get(i).equals(record)) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            records.add(record);
        } else {
            Record r = records.get(index);
            r.copyFrom(record);
        }
    }

    public static List<Record> parseRecords(List<Record> records, String content) {
        // Null or empty text returns null even when a list was passed in, leaving that list
        // untouched.
        if (TextUtils.isEmpty(content)) return null;

        JSONArray recordsJsonArray;
        try {
            recordsJsonArray = new JSONArray(content);

            // The new list is created only after the text parses as a JSON array, so malformed
            // text returns null.
            if (records == null) {
                records = new ArrayList<>();
            }

            for (int i = 0; i < recordsJsonArray.length(); i ++) {
                JSONObject recordObject = recordsJsonArray.optJSONObject(i);

                Record record = new Record();
                // Missing keys read as 0 through optInt and optLong.
                record.recordId = recordObject.optInt(framework.core.app.impl.StringDecoder.decode(""));
                record.startTime = recordObject.optLong(framework.core.app.impl.StringDecoder.decode(""));
                record.status = recordObject.optInt(framework.core.app.impl.StringDecoder.decode(""));
                record.groupId = recordObject.optLong(framework.core.app.impl.StringDecoder.decode(""));
                record.lastModified = recordObject.optLong(framework.core.app.impl.StringDecoder.decode(""));
                record.type = recordObject.optInt(framework.core.app.impl.StringDecoder.decode(""));
                record.endTime = recordObject.optLong(framework.core.app.impl.StringDecoder.decode(""));
                record.flags = recordObject.optInt(framework.core.app.impl.StringDecoder.decode(""));

                // Duplicate ids in the text collapse into one entry holding the later element's
                // values.
                upsertRecord(records, record);
            }

            return records;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String serializeRecords(List<Record> records) {
        // A null or empty list gives an empty string, which parseRecords reads back as null, not
        // an empty list.
        if (records == null || records.size() == 0) return "";

        JSONArray jsonRecords = new JSONArray();
        for (Record r : records) {
            JSONObject jsonRecord = new JSONObject();
            try {
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.recordId);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.groupId);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.lastModified);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.status);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.endTime);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.startTime);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.type);
                jsonRecord.put(framework.core.app.impl.StringDecoder.decode(""), r.flags);
                jsonRecords.put(jsonRecord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonRecords.toString();
    }
}
