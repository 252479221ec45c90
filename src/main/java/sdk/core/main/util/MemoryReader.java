/*
 * Reports the device's total RAM from the activity service and lists its storage volumes, each
 * with a primary or secondary kind and its UUID. read reaches the system service through the
 * utilcode library's application, while getVolumes needs a context from the caller.
 */
package sdk.core.main.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's memory and storage volumes.
 */
public class MemoryReader {

    public static long read() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is a byte count.
        return info.totalMem;
    }

    public static List<Volume> getVolumes(Context context) {
        List<Volume> volumes = new ArrayList<>();
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // StorageManager.getStorageVolumes exists from API level 24.
        for (StorageVolume v : manager.getStorageVolumes()) {
            // A volume may have no UUID, and then the id is null.
            volumes.add(new Volume(v.isPrimary() ? Volume.Type.PRIMARY : Volume.Type.SECONDARY, v.getUuid()));
        }
        return volumes;
    }

    /**
     * Immutable pair of a volume's kind and id, created only inside this package.
     */
    public static class Volume {
        public enum Type { PRIMARY, SECONDARY }

        public final Type type;
        public final String id;

        Volume(Type type, String id) {
            this.type = type;
            this.id = id;
        }
    }
}
