/*
 * Opens a Uri on a coroutine and hands a LoadResult to a weakly held Listener on the main
 * dispatcher, counting each load in a CountingIdlingResource while it runs. startLoad checks the
 * listener and calls onLoadStarted, then openFile chooses a reader by MIME type. Two decoded types
 * go to DocumentStore, falling back to FallbackFileOpener. Others go to ExportSettings, with
 * preferDocument choosing between the two open methods. Failures are logged, and a null result is
 * delivered.
 */
package app.main.core.loader

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import app.feature.account.ExportSettings
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.test.espresso.idling.CountingIdlingResource
import framework.core.app.impl.StringDecoder

class UriFileLoader(
    callback: Listener,
    private val requestId: Int,
    private val uri: Uri?,
    context: Context,
    private val preferDocument: Boolean,
    private val uriResolver: DocumentStore,
    private val scope: CoroutineScope,
    private val resultHolder: CountingIdlingResource
) {
    private val callbackRef = WeakReference(callback)
    /**
     * The context may be cleared before openFile runs, so ExportSettings can receive null.
     */
    private val contextRef = WeakReference(context)

    /**
     * Uris whose scheme matches the decoded constant ask the ContentResolver. Others map their
     * lowercased URL extension, so "a/b.PDF" gives "pdf" before the MimeTypeMap lookup. Either
     * path may return null.
     */
    fun mimeType(uri: Uri, resolver: ContentResolver): String? = if (uri.scheme == StringDecoder.decode("")) {
            resolver.getType(uri)
        } else {
            MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.US))
        }

    interface Listener {
        val contentResolver: ContentResolver

        fun isDestroyed(): Boolean

        fun onLoadStarted(requestId: Int)

        fun onLoadFinished(requestId: Int, uri: Uri?, result: LoadResult?)
    }

    fun startLoad() {
        val callback = callbackRef.get()
        // When the listener is missing or destroyed, nothing is started and the idling counter is
        // left untouched.
        if (callback == null || callback.isDestroyed()) {
            return
        }
        callback.onLoadStarted(requestId)
        var result: LoadResult? = null
        scope.launch {
            // The matching decrement is in the finally at delivery.
            resultHolder.increment()
            if (uri == null) {
                Log.e(TAG, StringDecoder.decode(""))
            } else try {
                val resolver = callback.contentResolver
                // Writes shared ExportSettings state before every open.
                ExportSettings.loadTag = StringDecoder.decode("")
                result = openFile(uri, resolver)
            } catch (e: IOException) {
                Log.e(TAG, StringDecoder.decode(""), e)
            } catch (e: RuntimeException) {
                Log.e(TAG, StringDecoder.decode(""), e)
            }
            withContext(Dispatchers.Main) {
                if (!callback.isDestroyed()) {
                    try {
                        callback.onLoadFinished(requestId, uri, result)
                    } finally {
                        resultHolder.decrement()
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun openFile(uri: Uri, resolver: ContentResolver): LoadResult? {
        val type = mimeType(uri, resolver)
        // A null type matches neither constant and falls through to the preferDocument branches.
        return if (type == StringDecoder.decode("") || type == StringDecoder.decode("")) {
            try {
                // readDocument returns a pair, whose first and second become the LoadResult
                // fields.
                uriResolver.readDocument(uri).let {
                    LoadResult(it.first, it.second)
                }
            } catch (ex: DocumentStore.DocumentException) {
                Log.e(TAG, StringDecoder.decode(""))
                FallbackFileOpener.openFile(resolver, uri)
            }
        } else if (preferDocument) {
            ExportSettings.openPreferred(resolver, uri, contextRef.get())
        } else ExportSettings.openDefault(resolver, uri, contextRef.get())
    }

    companion object {
        private const val TAG = ""
    }
}
