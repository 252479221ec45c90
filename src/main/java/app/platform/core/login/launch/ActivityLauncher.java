/*
 * Starts LoginActivity with the token as an extra under EXTRA_TOKEN.
 */
package app.platform.core.login.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import chatgpt.LoginActivity;

/** Opens the app's login screen when no other login screen was registered. */
public final class ActivityLauncher {

    public static final String EXTRA_TOKEN = "token";

    private ActivityLauncher() {
    }

    public static void launch(Context context, String token) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
