package app.document.core.ui;

import android.content.Context;
import android.net.Uri;

import app.document.core.contract.ExportCallback;
import app.document.core.contract.ItemList;
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore;
import app.main.core.loader.FileLoader;
import app.main.core.loader.ImageSaver;
import app.main.core.loader.UriFileLoader;

import easn4w.dmaznaa.ezdes7.wwaszwtn.ezdes7;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class TaskLauncher implements ExportCallback {
    public final ezdes7 executor;
    public final CoroutineScope scope;

    public TaskLauncher(ezdes7 executor) {
        this.executor = executor;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    @Override
    public void exportFile(FileLoader.Listener callback, int smartLinkId, String code) {
        new FileLoader(callback, smartLinkId, code, scope).startLoad();
    }

    @Override
    public void loadUri(UriFileLoader.Callback callback, int smartLinkId, Uri uri, Context context, boolean deep, DocumentStore documentStore) {
        new UriFileLoader(callback, smartLinkId, uri, context, deep, documentStore, scope, executor).startLoad();
    }

    @Override
    public void saveImage(ImageSaver.Callback callback, int smartLinkId, ItemList items, DocumentStore documentStore, Uri uri, Context context) {
        new ImageSaver(callback, smartLinkId, items, documentStore, uri, true, context, scope, executor).start();
    }

    @Override
    public void replaceImage(ImageSaver.Callback callback, int smartLinkId, ItemList items, DocumentStore documentStore, Uri uri, Context context) {
        new ImageSaver(callback, smartLinkId, items, documentStore, uri, false, context, scope, executor).start();
    }
}
