/*
 * Saves an edited image in the background and reports the resulting Uri to a listener on the main
 * thread. save() checks the weakly held listener and shows progress. It then launches a coroutine
 * on the given scope that flattens the item list into one bitmap and picks a write path by export
 * format: media insert or update for WEBP, the document store for ORIGINAL, and saveBitmap for any
 * other format. The idling resource is incremented while the work runs and decremented on both the
 * success and the exception path, so tests can wait on it. A non-null fileUri selects the update
 * or replace branch instead of creating a new entry.
 */
package app.main.core.loader

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import app.feature.account.ExportSettings
import mitetro.tt8e8tzm.ezdes7.a8tt8nwe.serializers.DocumentStore
import app.photo.editor.model.BitmapItem
import app.photo.editor.model.ItemList

import androidx.test.espresso.idling.CountingIdlingResource

import framework.core.app.impl.StringDecoder

import java.io.IOException
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSaver(
    listener: Listener,
    private val jobId: Int,
    private val source: ItemList,
    private val writer: DocumentStore,
    private var fileUri: Uri?,
    private val append: Boolean,
    private val context: Context,
    private val scope: CoroutineScope,
    private val progressTracker: CountingIdlingResource
) {
    interface Listener {
        fun getContentResolver(): ContentResolver
        fun showProgress(jobId: Int)
        fun isCancelled(): Boolean
        fun onSaveFinished(jobId: Int, documentUri: Uri?, append: Boolean)
    }

    /**
     * Held weakly so a pending save does not keep the listener alive; once it has been collected,
     * save() returns without launching anything.
     */
    private val listenerRef = WeakReference(listener)

    fun save() {
        val listener = listenerRef.get() ?: return
        // A job that is already cancelled launches nothing, so neither showProgress nor
        // onSaveFinished is called for it.
        if (listener.isCancelled()) return

        listener.showProgress(jobId)

        scope.launch {
            // Stays null when a branch returns null or an exception is caught, and onSaveFinished
            // then receives null.
            var resultUri: Uri? = null
            try {
                progressTracker.increment()

                val bitmap = source.flatten()
                val fileName = ExportSettings.generateFileName()

                resultUri = when (ExportSettings.format) {
                    ExportSettings.Format.WEBP -> {
                        val items = source.getItems()
                        // A generated name without the WEBP extension forces a new insert even
                        // when fileUri points at an existing entry.
                        if (fileUri == null || !fileName.contains(ExportSettings.Format.WEBP.getExtension())) {
                            insertNewMedia(items, fileName, bitmap, listener.getContentResolver())
                        } else {
                            fileUri?.let {
                                updateMediaEntry(items, it, fileName, bitmap, listener.getContentResolver())
                            }
                        }
                    }
                    ExportSettings.Format.ORIGINAL -> {
                        if (fileUri == null) {
                            writer.saveToDownloads(fileName)
                        } else {
                            fileUri?.let {
                                writer.replaceDownload(fileName, it, listener.getContentResolver())
                            }
                        }
                    }
                    else -> saveBitmap(listener, bitmap)
                }

                progressTracker.decrement()

            } catch (e: Exception) {
                progressTracker.decrement()
                // Only IOException and NullPointerException are logged here; any other Exception
                // is caught and dropped after the decrement, and the finish callback still runs.
                when (e) {
                    is IOException -> Log.d(TAG, StringDecoder.decode(""), e)
                    is NullPointerException -> Log.e(TAG, StringDecoder.decode(""), e)
                }
            }

            // The callback runs on the main thread with the listener captured before launch, and
            // is skipped if the job was cancelled while saving.
            withContext(Dispatchers.Main) {
                if (!listener.isCancelled()) {
                    listener.onSaveFinished(jobId, resultUri, append)
                }
            }
        }
    }

    // An existing file is overwritten in place; otherwise a new one is created.
    @Throws(IOException::class)
    private fun saveBitmap(listener: Listener, bitmap: Bitmap): Uri? {
        val fileName = ExportSettings.generateFileName()
        var uri = fileUri

        if (uri == null) {
            uri = ExportSettings.createNewFile(fileName, bitmap, listener.getContentResolver(), context)
        } else {
            ExportSettings.overwriteFile(uri, bitmap, context)
        }

        return uri
    }

    /**
     * Turns an IOException from insertMedia into a logged null result, so it never reaches the
     * catch block in save().
     */
    private fun insertNewMedia(items: List<BitmapItem>, fileName: String, bitmap: Bitmap, cr: ContentResolver): Uri? {
        return try {
            insertMedia(items, fileName, bitmap, cr)
        }  
        catch (e: IOException) {
            Log.d(TAG, StringDecoder.decode("") + e.message)
            return null
        }
    }

    /**
     * Same handling as insertNewMedia, applied to rewriting the entry at existing.
     */
    private fun updateMediaEntry(items: List<BitmapItem>, existing: Uri, fileName: String, bitmap: Bitmap, cr: ContentResolver) : Uri? {
        return try {
            updateMedia(items, existing, fileName, bitmap, cr)
        }
        catch (e: IOException) {
            Log.d(TAG, StringDecoder.decode("") + e.message)
            return null
        }
    }

    companion object {
        private const val TAG = ""
    }
}
