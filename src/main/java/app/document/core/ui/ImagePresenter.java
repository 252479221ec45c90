/*
 * Implements the main view contract for the editing screen by turning each view call into an
 * Android action on the held MainActivity, such as showing a dialog fragment, starting an intent,
 * raising a toast, requesting permissions or changing editor and paint state. Many dialogs go
 * through executeIfStateSaved, which shows them only while the fragment manager has not yet saved
 * state, so calls arriving later are dropped instead of throwing. Export choices are written to
 * static ExportSettings fields before the editor applies an option, so that state outlives this
 * instance. The color picker and web fragment paths wire callbacks back into the activity's
 * settings, editor and drawing model.
 */
package app.document.core.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.imaging.editor.AnimRes;
import app.feature.account.AppResourceIds;
import app.feature.account.ExportSettings;
import app.feature.account.MainActivity;
import app.feature.account.ResourceIds;
import app.core.main.dialogs.CenteredDialogFragment;
import app.core.main.dialogs.CheckboxDialogFragment;
import app.core.main.dialogs.ConfirmDialogFragment;
import app.core.main.dialogs.ExportDialogFragment;
import app.core.main.dialogs.ExportOptions;
import app.core.main.dialogs.DismissDialogFragment;
import app.core.main.dialogs.InfoDialog;
import app.core.main.dialogs.NonCancelableDialog;
import app.core.main.dialogs.OpenLinkDialog;
import app.imaging.editor.dialog.PageType;
import app.core.main.dialogs.ChoiceDialog;
import app.core.main.dialogs.SaveUriDialog;
import app.core.main.dialogs.TwoOptionDialogFragment;
import app.core.main.dialogs.SimpleDialogFragment;
import app.core.main.dialogs.TwoChoiceDialog;
import app.editor.core.drawing.ElementKind;
import app.editor.core.drawing.ElementRef;
import app.editor.core.drawing.ResultHolder;
import app.colorpicker.ui.widget.ColorSelectCallback;
import app.imaging.editor.picker.PickerOptions;
import app.photo.editor.ui.web.WebViewFragment;
import mitetro.tt8e8tzm.ezdes7.render.Renderable;
import app.image.editor.render.ops.DefaultElementFactory;
import mitetro.tt8e8tzm.ezdes7.render.RenderFactory;
import app.main.core.contract.MainView;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import framework.core.app.impl.StringDecoder;

public final class ImagePresenter
        implements MainView {
    public final MainActivity activity;
    public final ResultHolder settings;
    /**
     * Render factory used by the color picker callback to build color operations; it is public and
     * non-final, so it can be swapped before a color is picked.
     */
    public RenderFactory store;

    public ImagePresenter(MainActivity activity, ResultHolder settings) {
        super();
        this.activity = activity;
        this.settings = settings;
        this.store = new DefaultElementFactory();
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // Persists the bitmap first and shares the returned uri; a null uri means nothing was
        // saved, so no chooser is shown.
        Uri uri = ExportSettings.saveBitmap(
                bitmap,
                activity,
                StringDecoder.decode("")
        );
        if (uri == null)
            return;

        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(""), uri);
        intent.setDataAndType(uri, activity.getContentResolver().getType(uri));
        // Grants the receiving app read access to the content uri, which it could not open
        // otherwise.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(StringDecoder.decode(""));
        String title = activity.getResources().getString(ResourceIds.CHOOSER_TITLE);
        activity.startActivity(
                Intent.createChooser(intent, title)
        );
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public void setSize(int width, int height) {
        // The height argument is passed as the toast's string resource id, and the toast is shown
        // immediately.
        Toast t = ToastHelper.makeToast(activity, height, Toast.LENGTH_SHORT);
        int orientation = activity.getResources().getConfiguration().orientation;
        t.show();
    }

    @SuppressLint({"VisibleForTests"})
    @Override
    public void setDimensions(int width, int height, boolean flag) {
        // Reads the stored uri before any release, so the later file name lookup still receives
        // the same uri value.
        Uri uri = activity.getSettings().getUri();
        // A width of 2 keeps the stored uri; every other width releases it through the content
        // resolver.
        if (uri != null && width != 2) {
            ExportSettings.releaseUri(uri, activity.getContentResolver());
        }

        ExportSettings.Format format;
        boolean condition;
        // The dialog path runs when the caller forces it or export is not allowed; otherwise the
        // export settings are filled in directly.
        if (flag || !activity.getSettings().isExportAllowed()) {
            condition = width == 2;
            ExportDialogFragment.Companion.create(width, height, condition, flag).show(
                    activity.getSupportFragmentManager(),
                    StringDecoder.decode("")
            );
        } else {
            // Format follows the file name: a name ending in the JPEG extension or the second
            // suffix (case-sensitive, since ignoreCase is false) selects JPEG, while a null or any
            // other name falls back to PNG.
            String imageName = getFileName(uri);
            if (imageName != null &&
                    (StringsKt.endsWith(imageName, ExportSettings.Format.JPEG.getExtension(), false) ||
                            StringsKt.endsWith(imageName, StringDecoder.decode(""), false))) {
                ExportSettings.compressFormat = Bitmap.CompressFormat.JPEG;
                format = ExportSettings.Format.JPEG;
            } else {
                ExportSettings.compressFormat = Bitmap.CompressFormat.PNG;
                format = ExportSettings.Format.PNG;
            }
            ExportSettings.format = format;
            // File name is the decoded prefix followed by the height's decimal text, so a height
            // of 3 yields the prefix plus "3".
            ExportSettings.fileName = Intrinsics.stringPlus(StringDecoder.decode(""), height);
            ExportSettings.setEnabled(true);
            // This branch is only reached with flag false, so the editor always receives false
            // here, after the static export fields are set.
            activity.getEditor().applyOption(width, flag);
        }
    }

    @Override
    public void showSecondOptionDialog() {
        new TwoOptionDialogFragment().show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
    }

    @Override
    public void doNothing() {
        // no-op
    }

    @Override
    public void showRequestDialog(int width, boolean flag) {
        // The idling counter is raised only for the duration of the show call and then lowered
        // again.
        activity.getIdlingResource().increment();
        ChoiceDialog.Companion.create(width, flag).show(
                activity.getSupportFragmentManager(),
                StringDecoder.decode("")
        );
        activity.getIdlingResource().decrement();
    }

    /**
     * Returns a display name for the uri, or null when the uri is null or no name can be found.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        if (uri == null) {
            return null;
        }
        // Only uris whose scheme matches the decoded string are queried; others go straight to the
        // path fallback.
        if (Intrinsics.areEqual(uri.getScheme(), StringDecoder.decode(""))) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                // Reads the name column from the first row only; an empty or null cursor leaves
                // the result null.
                if ((cursor != null) && (cursor.moveToFirst())) {
                    int index = cursor.getColumnIndex(StringDecoder.decode(""));
                    result = cursor.getString(index);
                }
            } catch (Throwable e) {
                // Closes the cursor with the original exception attached, then lets that exception
                // propagate.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            // Normal path close; both paths close the cursor exactly once.
            CloseableKt.closeFinally(cursor, null);
        }
        if (result == null) {
            result = uri.getPath();
            // Falls back to the uri path and cuts after the first '/' found; for a path "/a/b.png"
            // the index is 0, giving "a/b.png", and a path with no '/' is returned whole.
            Integer cut = result == null ? null : (Integer) StringsKt.indexOf(result, '/', 0, false);
            if (cut != null && cut == -1) {
                return result;
            } else {
                if (result != null) {
                    return result.substring(cut + 1);
                } else {
                    return null;
                }
            }
        }
        return result;
    }

    @Override
    public void finishActivityView() {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(Uri.parse(StringDecoder.decode("")));
        activity.startActivity(intent);
    }

    @Override
    public void showHelpDialog() {
        new DismissDialogFragment().show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
    }

    /**
     * Starts a picker for the given request code; the result arrives in the activity's result
     * callback.
     */
    @Override
    public void setFilter(int requestCode) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openAppMarketPage() {
        openMarketPage(activity.getPackageName());
    }

    @Override
    public void onError() {
        new CheckboxDialogFragment().show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
    }

    @Override
    public void showToast(int resId, int length) {
        ToastHelper.makeToast(activity, resId, length).show();
    }

    @Override
    public void clearView() {
        new InfoDialog().show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
    }

    @Override
    public void setTitle(String s) {
        // Hands the string back to the caller as a successful result and closes the activity.
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.decode(""), s);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void hideLoading() {
        // Passes the app's own package name to the dialog it creates.
        executeIfStateSaved(OpenLinkDialog.Companion.create(activity.getPackageName()),
                StringDecoder.decode(""));
    }

    @Override
    public void showMenu() {
        activity.openOptionsMenu();
    }

    @Override
    public void closeView() {
        new SimpleDialogFragment().show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
    }

    @Override
    public void onItemClick() {
        executeIfStateSaved(new CenteredDialogFragment(), StringDecoder.decode(""));
    }

    @SuppressLint({"AnnotateVersionCheck"})
    @Override
    public boolean isBusy() {
        // True on API 23 and above, when runtime permissions apply.
        return Build.VERSION.SDK_INT >= 23;
    }

    @Override
    public void loadUri(Uri uri, int run) {
        // A null uri is ignored, so no save dialog is created.
        if (uri == null) {
            return;
        }
        SaveUriDialog save = SaveUriDialog.Companion.create(uri, run);
        executeIfStateSaved(save, StringDecoder.decode(""));
    }

    @Override
    public void showRetry() {
        executeIfStateSaved(
                new NonCancelableDialog(),
                StringDecoder.decode("")
        );
    }

    @Override
    public void reloadWebFragment() {
        // The fragment found by tag is cast to DialogFragment; when none is attached, nothing
        // happens.
        DialogFragment fragment = (DialogFragment)
                findFragmentByTag(StringDecoder.decode(""));
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Attaches a color callback and, when the editor has one, the current bitmap to the picker
     * options before they are shown.
     */
    public final void prepareImagePicker(PickerOptions options) {
        ColorSelectCallback callback = new ColorSelectCallback() {
            @Override
            public void onColorSelected(int color) {
                RenderFactory store = getStore(ImagePresenter.this);
                Renderable colorOp = store.createColorOp(getSettings(ImagePresenter.this), getActivity(ImagePresenter.this), color);
                // The picked color is also stored in the activity's color store, separately from
                // the drawing element.
                getActivity(ImagePresenter.this).getSettings().getColorStore().setColor(color);
                ElementRef result = getSettings(ImagePresenter.this).getResult();
                // A missing result counts as not pending, so a new element is added; only a
                // pending result gets its element updated in place.
                if ((result == null ? null : result.getKind()) != ElementKind.PENDING) {
                    getActivity(ImagePresenter.this).getDrawingModel().addElement(colorOp);
                } else {
                    getActivity(ImagePresenter.this).getDrawingModel().updateElement(colorOp);
                }
            }
        };
        options.setCallback(callback);
        Bitmap bitmap = activity.getEditor().getBitmap();
        if (bitmap != null) {
            options.setBitmap(bitmap);
        }
    }

    /**
     * Tries the first link for the package and, if no activity can handle it, a second link; a
     * failure of the second is swallowed, so the method never throws from starting either intent.
     */
    public final void openMarketPage(String packageName) {
        Uri uri = Uri.parse(Intrinsics.stringPlus(StringDecoder.decode(""), packageName));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Uri web = Uri.parse(Intrinsics.stringPlus(
                    StringDecoder.decode(""),
                    packageName));
            Intent webIntent = new Intent(StringDecoder.decode(""), web);
            try {
                activity.startActivity(webIntent);
            } catch (Throwable ignored) {
                // the fallback link could not be opened either
            }
        }
    }

    @Override
    public void lock() {
        executeIfStateSaved(new TwoChoiceDialog(), StringDecoder.decode(""));
    }

    @Override
    public void showList() {
        // Returns early when a fragment with this tag already exists, so repeated calls do not
        // stack a second picker.
        if (findFragmentByTag(
                StringDecoder.decode("")) != null) {
            return;
        }
        ElementRef result = settings.getResult();
        // Without a current result there is no paint color to start from, so no picker is shown.
        if (result != null) {
            PickerOptions options = PickerOptions.create(
                    result.getPaint().getColor(),
                    activity.getSettings().isExportAllowed(),
                    activity.getSettings().getLimit(),
                    activity.getSettings().getColorStore());
            prepareImagePicker(options);
            executeIfStateSaved(
                    options,
                    StringDecoder.decode("")
            );
        }
    }

    @SuppressLint({"AnnotateVersionCheck"})
    @Override
    public boolean isLocked() {
        // True on API 29 and above.
        return Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public void finishView() {
        // Clears mask filters on both paints, then copies the current result's alpha onto both
        // when a result exists.
        activity.getStorage().getPrimaryPaint().setMaskFilter(null);
        activity.getStorage().getSecondaryPaint().setMaskFilter(null);
        ElementRef result = settings.getResult();
        if (result != null) {
            activity.getStorage().getPrimaryPaint().setAlpha(result.getPaint().getAlpha());
            activity.getStorage().getSecondaryPaint().setAlpha(result.getPaint().getAlpha());
        }
    }

    @Override
    public void setUri(Uri uri) {
        // Sends the uri as a broadcast intent's data rather than starting an activity.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        activity.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        PageType fragment = PageType.create(
                PageType.Kind.DEFAULT,
                ResourceIds.TITLE_ARG,
                ResourceIds.BODY_ARG
        );
        executeIfStateSaved(
                fragment,
                StringDecoder.decode("")
        );
    }

    @Override
    public void setPosition(int requestCode) {
        // Same launch as setFilter: a picker started for a result with the given request code and
        // new-document flag.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setType(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean hasPermissions(String[] permissions) {
        // Only the first permission is checked; an empty array throws
        // ArrayIndexOutOfBoundsException.
        String permission = permissions[0];
        boolean condition = false;
        // Returns true when the system says no rationale should be shown, and false when one
        // should be.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
            condition = true;
        return condition;
    }

    @Override
    public void onRequest(ExportOptions.Option action, String[] permissions, int requestCode) {
        ExportOptions options = ExportOptions.create(
                action, permissions, requestCode
        );
        executeIfStateSaved(options, StringDecoder.decode(""));
    }

    @Override
    public void setLabel(String label, int flag) {
        ToastHelper.makeToast(activity, label, flag).show();
    }

    @Override
    public boolean hasFile(String file) {
        // A result of 0 is PermissionChecker.PERMISSION_GRANTED, so this reports whether the named
        // permission is granted.
        return PermissionChecker.checkSelfPermission(activity, file) == 0;
    }

    public final void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Enter and exit animations are reused for the pop direction too.
        fragmentTransaction.setCustomAnimations(
                AnimRes.ENTER,
                AnimRes.EXIT,
                AnimRes.ENTER,
                AnimRes.EXIT
        );
        // Adding to the back stack lets Back remove the fragment again; commit is used without the
        // state-saved check that executeIfStateSaved makes.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.add(AppResourceIds.CONTAINER, fragment, tag);
        fragmentTransaction.commit();
    }

    public final void executeIfStateSaved(
            DialogFragment show,
            String tag
    ) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Showing after state is saved would throw IllegalStateException, so the dialog is
        // silently dropped instead.
        if (!manager.isStateSaved()) {
            show.show(manager, tag);
        }
    }

    public final Fragment findFragmentByTag(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void showFragmentDefaults(
            ImagePresenter show,
            Fragment fragment,
            String tag, int flag, Object first) {
        // bit 2 of the mask means no tag was passed
        if ((flag & 2) != 0) {
            tag = StringDecoder.decode("");
        }
        show.showFragment(fragment, tag);
    }

    @Override
    public void showConfirmDialog() {
        new ConfirmDialogFragment().show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
    }

    @Override
    public void onStop() {
        activity.finish();
    }

    /**
     * Static accessors let the anonymous color callback reach the presenter's fields.
     */
    public static final MainActivity getActivity(ImagePresenter presenter) {
        return presenter.activity;
    }

    public static final ResultHolder getSettings(ImagePresenter presenter) {
        return presenter.settings;
    }

    public static final RenderFactory getStore(ImagePresenter image) {
        return image.store;
    }

    @Override
    public void onPause() {
        // Returns early when a fragment with this tag is already attached, so only one web
        // fragment is added.
        if (findFragmentByTag(
                StringDecoder.decode("")) != null) {
            return;
        }
        WebViewFragment fragment = new WebViewFragment();
        // Listener routes finish to dismissing the tagged dialog, a loaded bitmap into the editor,
        // and close to the retry dialog.
        fragment.setListener(new WebViewFragment.Listener() {
            @Override
            public void onFinished() {
                reloadWebFragment();
            }

            @Override
            public void onBitmapLoaded(Bitmap resource) {
                activity.getEditor().setBitmap(resource);
            }

            @Override
            public void onClose() {
                showRetry();
            }
        });
        // Mask 2 makes showFragmentDefaults replace the null tag with its default tag.
        showFragmentDefaults(this, fragment, null, 2, null);
    }

    @Override
    public void prepareView() {
        PageType fragment = PageType.create(
                PageType.Kind.DEFAULT,
                ResourceIds.HEADER_ARG,
                ResourceIds.FOOTER_ARG
        );
        executeIfStateSaved(fragment, StringDecoder.decode(""));
    }
}
