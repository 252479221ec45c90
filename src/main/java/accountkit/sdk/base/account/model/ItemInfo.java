package accountkit.sdk.base.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import framework.core.app.impl.StringDecoder;

public class ItemInfo implements Parcelable, Cloneable {
    public String name;
    public int count;

    public ItemInfo() {
    }

    public ItemInfo(Parcel in) {
        name = in.readString();
        count = in.readInt();
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };

    public static ItemInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ItemInfo entry = new ItemInfo();
        entry.name = json.optString(StringDecoder.decode(""));
        try {
            entry.count = Integer.parseInt(json.optString(StringDecoder.decode("")));
        } catch (Exception e) {
            entry.count = 0;
        }
        return entry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public ItemInfo clone() {
        try {
            return (ItemInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
