/*
 * Wraps a TimeRangeCheck so it can be placed in a Bundle as a Parcelable, and forwards
 * isOutOfRange calls to it. CheckScheduler reads it back from the event bundle to decide whether a
 * report is due.
 */
package app.range;

import android.os.Parcel;
import android.os.Parcelable;

import app.sync.TimeRangeCheck;

/**
 * 时间范围检查 Parcel 对象
 */
public class TimeRangeParcel implements Parcelable {
    public TimeRangeCheck checker;

    public TimeRangeParcel(TimeRangeCheck checker) {
        this.checker = checker;

    }

    public static TimeRangeParcel of(TimeRangeCheck checker) {
        return new TimeRangeParcel(checker);
    }

    /**
     * Passes the values straight to the wrapped checker; CheckScheduler supplies milliseconds
     * elapsed since the stored timestamp as currentTime.
     */
    public boolean isOutOfRange(long currentTime, int consecutiveErrorCount, int strategyMode) {
        return checker.isOutOfRange(currentTime,consecutiveErrorCount,strategyMode);
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }


    /**
     * CREATOR rebuilds instances through the Parcel constructor below.
     */
    public static final Creator<TimeRangeParcel> CREATOR = new Creator<TimeRangeParcel>() {
        public TimeRangeParcel createFromParcel(Parcel in) {
            return new TimeRangeParcel(in);
        }

        public TimeRangeParcel[] newArray(int size) {
            return new TimeRangeParcel[size];
        }
    };

    public TimeRangeParcel(Parcel in) {
        checker = (TimeRangeCheck) in.readParcelable(TimeRangeCheck.class.getClassLoader());
    }
}
