/*
 * Implements ExportCallback by turning each callback into a new loader or saver job that starts at
 * once. Every job shares one coroutine scope on the IO dispatcher, created in the constructor. The
 * counting idling resource passed in goes to the URI loader and both image-saver calls, but not to
 * the plain file loader. Results go back through the Listener each caller supplies.
 */
package app.document.core.ui;

import android.content.Context;
import android.net.Uri;

import app.main.core.contract.ExportCallback;
import app.photo.editor.model.ItemList;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore;
import app.main.core.loader.FileLoader;
import app.main.core.loader.ImageSaver;
import app.main.core.loader.UriFileLoader;

import androidx.test.espresso.idling.CountingIdlingResource;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class TaskLauncher implements ExportCallback {
    public final CountingIdlingResource executor;
    public final CoroutineScope scope;

    public TaskLauncher(CountingIdlingResource executor) {
        this.executor = executor;
        // The scope is built once per launcher, so all jobs it starts run on the IO dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    @Override
    public void onFileReady(FileLoader.Listener callback, int smartLinkId, String code) {
        new FileLoader(callback, smartLinkId, code, scope).startLoad();
    }

    @Override
    public void onUriLoaded(UriFileLoader.Listener callback, int smartLinkId, Uri uri, Context context, boolean deep, DocumentStore documentStore) {
        new UriFileLoader(callback, smartLinkId, uri, context, deep, documentStore, scope, executor).startLoad();
    }

    @Override
    public void onBitmapSaved(ImageSaver.Listener callback, int smartLinkId, ItemList items, DocumentStore documentStore, Uri uri, Context context) {
        // The true flag is the only difference from onBitmapReady, which passes false to the same
        // ImageSaver constructor.
        new ImageSaver(callback, smartLinkId, items, documentStore, uri, true, context, scope, executor).save();
    }

    @Override
    public void onBitmapReady(ImageSaver.Listener callback, int smartLinkId, ItemList items, DocumentStore documentStore, Uri uri, Context context) {
        new ImageSaver(callback, smartLinkId, items, documentStore, uri, false, context, scope, executor).save();
    }
}
