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
        wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("");
    }

    public static class Record implements Serializable {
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
                return super.equals(o);
            }
        }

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
            return wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("") + recordId + wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("") + groupId
                    + wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("") + lastModified + wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("")
                    + status + wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("") + startTime + wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("")
                    + type + wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7("") + endTime;
        }
    }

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
        if (TextUtils.isEmpty(content)) return null;

        JSONArray recordsJsonArray;
        try {
            recordsJsonArray = new JSONArray(content);

            if (records == null) {
                records = new ArrayList<>();
            }

            for (int i = 0; i < recordsJsonArray.length(); i ++) {
                JSONObject recordObject = recordsJsonArray.optJSONObject(i);

                Record record = new Record();
                record.recordId = recordObject.optInt(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.startTime = recordObject.optLong(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.status = recordObject.optInt(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.groupId = recordObject.optLong(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.lastModified = recordObject.optLong(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.type = recordObject.optInt(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.endTime = recordObject.optLong(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));
                record.flags = recordObject.optInt(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""));

                upsertRecord(records, record);
            }

            return records;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String serializeRecords(List<Record> records) {
        if (records == null || records.size() == 0) return "";

        JSONArray jsonRecords = new JSONArray();
        for (Record r : records) {
            JSONObject jsonRecord = new JSONObject();
            try {
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.recordId);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.groupId);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.lastModified);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.status);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.endTime);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.startTime);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.type);
                jsonRecord.put(wsaza6zdt.ezdes7.ezdes7.wwaszwtn.m7d.ezdes7(""), r.flags);
                jsonRecords.put(jsonRecord);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonRecords.toString();
    }
}
