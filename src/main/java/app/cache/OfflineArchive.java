package app.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import lib.crash.report.collectors.CrashReporter;
import watchdog.crash.core.CrashReport;

/**
 * 可传给其他组件、并可写入离线崩溃文件的崩溃报告
 */
public class OfflineArchive extends CrashReport implements Parcelable {
    public final File file;

    public OfflineArchive(File dir, File file, Throwable error) {
        super(dir);
        this.file = file;
        if (error != null) {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            getBuilder().addField(CrashReporter.stackTraceKey, trace.toString());
        }
    }

    public File getCacheDir() {
        return dir;
    }

    public ResourceStore getResources() {
        return store;
    }

    public CrashRecord buildSnapshot(Context context) {
        return new CrashRecord(store.toArchiveBytes(), store.toMetadataBytes());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dir.getPath());
        dest.writeString(file.getPath());
        dest.writeInt(store.fields.size());
        for (java.util.Map.Entry<String, byte[]> field : store.fields) {
            dest.writeString(field.getKey());
            dest.writeByteArray(field.getValue());
        }
        Bundle custom = new Bundle();
        for (String key : customData.keySet()) {
            custom.putString(key, customData.get(key));
        }
        dest.writeBundle(custom);
    }

    public static final Creator<OfflineArchive> CREATOR = new Creator<OfflineArchive>() {
        @Override
        public OfflineArchive createFromParcel(Parcel in) {
            OfflineArchive archive = new OfflineArchive(new File(in.readString()), new File(in.readString()), null);
            for (int n = in.readInt(); n > 0; n--) {
                archive.store.add(in.readString(), in.createByteArray());
            }
            Bundle custom = in.readBundle(OfflineArchive.class.getClassLoader());
            for (String key : custom.keySet()) {
                archive.customData.put(key, custom.getString(key));
            }
            return archive;
        }

        @Override
        public OfflineArchive[] newArray(int size) {
            return new OfflineArchive[size];
        }
    };
}
