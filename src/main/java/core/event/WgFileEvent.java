/*
 * Carries a download key between components as a Parcelable, written and read as a single string.
 */
package core.event;

import android.os.Parcel;
import android.os.Parcelable;

/** A download's state as it is broadcast to the file event listeners. */
public class WgFileEvent implements Parcelable {
    public String key;

    public WgFileEvent(String key) {
        this.key = key;
    }

    /**
     * Reads fields in the order writeToParcel writes them, so a new field must be added to both at
     * the same place.
     */
    public WgFileEvent(Parcel in) {
        key = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WgFileEvent> CREATOR = new Creator<WgFileEvent>() {
        public WgFileEvent createFromParcel(Parcel in) {
            return new WgFileEvent(in);
        }

        public WgFileEvent[] newArray(int size) {
            return new WgFileEvent[size];
        }
    };
}
