package sdk.privacy.core;

import android.content.Context;

import wn6.ammrae.t84wt6da.Downloader;

/**
 * Stand-in for the closed privacy/consent SDK's configuration, filled in by the app.
 */
public abstract class SdkConfig {

    public abstract boolean isAvailable(Context context);

    public abstract int getVersion();

    public abstract String getName();

    public abstract Downloader getDownloader();
}
