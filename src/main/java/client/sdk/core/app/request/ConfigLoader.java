package client.sdk.core.app.request;

import android.content.Context;

/** Reads the signed-in account's profile answer. */
public class ConfigLoader extends RequestTask {

    public ConfigLoader(Context context) {
        super(context, 0);
    }
}
