/*
 * Declares the operations an activity-side host exposes to the rest of the app: lifecycle steps,
 * navigation, settings and help screens, sharing, progress display, and access to the
 * ContentResolver, display metrics and the Editor it owns, plus conversion of a File to a Uri.
 */
package app.main.core.contract;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;

public interface ActivityHost {

    ContentResolver getResolver();

    void stopHost();

    Editor getEditor();

    void openHelp();

    void finishActivity();

    void destroyHost();

    void onReady();

    Uri toUri(final File image);

    void refreshUi();

    DisplayMetrics getDisplayMetrics();

    void onSave();

    void onPermissions(final int requestCode, final String[] permissions, final int[] grantResults);

    void setProgressVisible(boolean visible);

    void showSettings();

    void onLoad();

    boolean isEditing();

    void navigateBack();

    void resumeHost();

    void onActivityResult2(int requestCode, int resultCode, final Intent data);

    void shareFile();

    void startHost();

    void showPair(String left, String adLabel);
}
