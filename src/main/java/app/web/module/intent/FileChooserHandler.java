/*
 * Supports a WebView file chooser. handleFileChooser asks createChooserIntents for candidate
 * intents based on the page's first accept type. It then either launches a single intent directly
 * or wraps all of them in a decoded outer intent together with params.createIntent(), and starts
 * the result through launchIntent. The file-based candidate points at a new temporary file exposed
 * through FileProvider, and its URI is kept in pendingUri. After detach the handler has no
 * activity: createTempFileUri then returns null, and the resulting exception is caught in
 * handleFileChooser.
 */
package app.web.module.intent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import app.web.module.StringIds;
import app.browser.main.util.WindowToasts;

import java.io.File;
import java.io.IOException;

import framework.core.app.impl.StringDecoder;

/**
 * 文件选择功能实现.
 */
public class FileChooserHandler {

    public static boolean debugEnabled = false;
    public Activity activity;
    public Uri pendingUri;

    public FileChooserHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The authority is the app's package name wrapped between two decoded pieces.
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider registered
     * under this exact authority covers the file.
     */
    public static String getAuthority(Context context) {
        return StringDecoder.decode("")
                + context.getPackageName() + StringDecoder.decode("");
    }


    public final Intent createImageIntent() {
        return new Intent(StringDecoder.decode(""));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Intent[] createChooserIntents(WebChromeClient.FileChooserParams params) {
        // When getAccepttypes is null or empty, the decoded default is used. If the first type
        // matches one of three decoded values, a single intent is returned; any other value yields
        // all three candidates.
        final String types[] = params.getAcceptTypes();
        String mainType = StringDecoder.decode("");
        if (types != null && types.length > 0)
            mainType = types[0];

        if (mainType.equals(StringDecoder.decode("")))
            return new Intent[]{
                    createUriIntent(createTempFileUri(StringDecoder.decode("")))
            };
        else if (mainType.equals(StringDecoder.decode("")))
            return new Intent[]{
                    createImageIntent()
            };
        else if (mainType.equals(StringDecoder.decode("")))
            return new Intent[]{
                    createVideoIntent()
            };
        else
            return new Intent[]{
                    createUriIntent(createTempFileUri(StringDecoder.decode(""))),
                    createImageIntent(),
                    createVideoIntent()
            };
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void handleFileChooser(ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams params) {
        try {
            Intent intents[] = createChooserIntents(params);

            assert (intents != null && intents.length > 0);

            Intent target;

            // The single intent is launched directly only when capture is enabled and exactly one
            // candidate exists. In every other case the user gets the wrapped choice, which
            // includes the WebView's own picker intent.
            if (params.isCaptureEnabled() && intents.length == 1)
                target = intents[0];
            else {
                target = new Intent(StringDecoder.decode(""));
                target.putExtra(StringDecoder.decode(""), intents);
                target.putExtra(StringDecoder.decode(""), params.createIntent());
            }

            launchIntent(target);
        } catch (Exception ex) {
            if (debugEnabled)
                Log.e(StringDecoder.decode(""), "", ex);
        }
    }

    public final void launchIntent(Intent intent) {
        try {
            // This request code is passed back to the activity's result callback along with the
            // picked data. ActivityNotFoundException is handled below; any other exception goes
            // back to the caller.
            activity.startActivityForResult(intent, 4375);
        } catch (ActivityNotFoundException e) {
            WindowToasts.showToast(activity,
                    activity.getText(StringIds.stringIdNine));
        }
    }

    @SuppressLint("NewApi")
    public final Intent createUriIntent(Uri uri) {
        // A null URI means createTempFileUri had no activity. pendingUri is overwritten on every
        // call, so it always holds the most recent file target.
        if (uri == null)
            throw new IllegalArgumentException();
        pendingUri = uri;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(StringDecoder.decode(""), pendingUri);
        // The URI is attached as ClipData so that the read and write grant flags also reach the
        // activity that receives the intent.
        intent.setClipData(ClipData.newUri(activity.getContentResolver(),
                getAuthority(activity),
                pendingUri));
        return intent;
    }

    public final Intent createVideoIntent() {
        return new Intent(StringDecoder.decode(""));
    }

    public final Uri createTempFileUri(String ext) {
        if (activity == null)
            return null;

        try {
            // The subdirectory is created under the app's private files directory on first use. A
            // failed mkdir stops the request with a RuntimeException.
            File tmpdir = new File(activity.getFilesDir(),
                    StringDecoder.decode(""));
            if (!tmpdir.exists()) {
                if (!tmpdir.mkdir())
                    throw new RuntimeException(StringDecoder.decode(""));
            }

            // The file name prefix is the current time in milliseconds and the suffix is the given
            // extension, so each call makes a new, distinct file.
            File tmp = File.createTempFile(String.valueOf(System.currentTimeMillis()),
                    ext,
                    tmpdir);

            return FileProvider.getUriForFile(activity, getAuthority(activity), tmp);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void detach() {
        activity = null;
    }
}
