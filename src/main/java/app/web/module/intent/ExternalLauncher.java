/*
 * Starts an external activity with a decoded action and type. The given text is attached as an
 * extra only when it is non-empty. FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity
 * context. Any exception from startActivity is swallowed, so failure returns silently.
 */
package app.web.module.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import framework.core.app.impl.StringDecoder;

public class ExternalLauncher {
    public static void startViewer(Context context, String urls) {
        boolean b = !TextUtils.isEmpty(urls);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        if (b)
            intent.putExtra(StringDecoder.decode(""), urls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

}
