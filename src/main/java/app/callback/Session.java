/*
 * Carries a session's identifiers, connection strings and an OfflineArchive between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle seven strings
 * followed by the archive in one fixed order, and CREATOR rebuilds instances through that
 * constructor. The copy constructor keeps every field except endpoint, which it recomputes with
 * SystemInfo.resolveEndpoint for the given FileKind.
 */
package app.callback;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.OfflineArchive;
import app.util.SystemInfo;
import app.util.SystemInfo.FileKind;

public final class Session implements Parcelable {
    public String sessionId;
    public String userId;
    public String endpoint;
    public String token;
    public String channel;
    public String region;
    public String name;
    /**
     * transient only keeps this out of Java serialization; writeToParcel still writes it, so
     * parceled copies do carry the archive.
     */
    public transient OfflineArchive config;

    public Session() {

    }

    /**
     * Reads must match writeToParcel exactly, in count and order: seven strings, then the archive.
     * Changing one side without the other shifts every later field.
     */
    public Session(Parcel in) {
        sessionId = in.readString();
        userId = in.readString();
        endpoint = in.readString();
        token = in.readString();
        channel = in.readString();
        region = in.readString();
        name = in.readString();
        config = in.readParcelable(OfflineArchive.class.getClassLoader());
    }

    /**
     * The copy is shallow: config refers to the same archive object as the source, and only
     * endpoint gets a new value.
     */
    public Session(Session source, FileKind fileKind) {
        sessionId = source.sessionId;
        userId = source.userId;
        endpoint = SystemInfo.resolveEndpoint(source.endpoint, fileKind);
        token = source.token;
        channel = source.channel;
        region = source.region;
        name = source.name;
        config = source.config;
    }

    /**
     * The raw Creator's two helper methods are the typed paths; createFromParcel and newArray just
     * delegate to them.
     */
    public static final Creator<Session> CREATOR = new Creator() {
        public Session createSession(Parcel in) {
            return new Session(in);
        }

        public Session[] newSessionArray(int size) {
            return new Session[size];
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return createSession(source);
        }

        @Override
        public Object[] newArray(int size) {
            return newSessionArray(size);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Because this returns an empty string, logging a session prints none of its fields, token
        // included.
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(userId);
        dest.writeString(endpoint);
        dest.writeString(token);
        dest.writeString(channel);
        dest.writeString(region);
        dest.writeString(name);
        // The archive must stay last so that it lines up with the final readParcelable in the
        // Parcel constructor.
        dest.writeParcelable(config, flags);
    }
}
