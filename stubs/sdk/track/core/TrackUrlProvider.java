package sdk.track.core;

import java.util.List;

/**
 * Stand-in for the closed tracking SDK's URL provider: the app names where events, config and
 * uploads go.
 */
public abstract class TrackUrlProvider {

    public abstract List<String> getBackupUrls();

    public abstract String getTrackUrl();

    public abstract String getConfigUrl();

    public abstract String getUploadUrl();

    public abstract String getEventUrl();
}
