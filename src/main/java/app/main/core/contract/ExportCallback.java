/*
 * Declares four completion hooks for image export and loading; each takes the listener type of the
 * matching loader or saver class plus an int mode, and the two bitmap hooks share one parameter
 * list.
 */
package app.main.core.contract;

import android.content.Context;
import android.net.Uri;

import app.main.core.loader.FileLoader;
import app.main.core.loader.ImageSaver;
import app.main.core.loader.UriFileLoader;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore;

public interface ExportCallback {
    /**
     * ItemList here is the imported app.photo.editor.model type, which shadows the same-named
     * interface in this package.
     */
    void onBitmapSaved(ImageSaver.Listener listener, int mode, ItemList itemList, DocumentStore prefs, Uri uri, Context context);
    void onFileReady(FileLoader.Listener listener, int mode, String path);
    void onBitmapReady(ImageSaver.Listener listener, int mode, ItemList itemList, DocumentStore prefs, Uri uri, Context context);
    void onUriLoaded(UriFileLoader.Listener listener, int mode, Uri inputUri, Context context, boolean flag, DocumentStore prefs);
}
