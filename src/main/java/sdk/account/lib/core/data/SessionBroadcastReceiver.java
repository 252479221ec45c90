package sdk.account.lib.core.data;

import android.content.Context;
import android.content.Intent;

/** Tells the app's own receivers that the session changed. */
public final class SessionBroadcastReceiver {

    private SessionBroadcastReceiver() {
    }

    public static void send(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
