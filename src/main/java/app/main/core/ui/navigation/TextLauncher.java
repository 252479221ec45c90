/*
 * Opens PageActivity with the given string as an extra under a decoded key, adding
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android requires for such starts.
 */
package app.main.core.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import chatgpt.PageActivity;

import framework.core.app.impl.StringDecoder;

public final class TextLauncher {

    public static final void start(Context context, String data) {
        Intent intent = new Intent(context, PageActivity.class);

        intent.putExtra(StringDecoder.decode(""), data);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
