/*
 * Resolves a path to a File on a coroutine in the given scope, then hands the result to a weakly
 * held Listener on the main dispatcher. The listener is read once when startLoad runs, and its
 * activity is passed to ExportSettings for resolving. A NullPointerException during resolving is
 * logged, and a null file is delivered.
 */
package app.main.core.loader

import android.app.Activity
import android.util.Log
import app.feature.account.ExportSettings
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import framework.core.app.impl.StringDecoder

class FileLoader(
    callback: Listener,
    private val requestId: Int,
    private val path: String,
    private val scope: CoroutineScope
) {
    /**
     * Held weakly, so a pending load does not stop the listener from being garbage collected.
     */
    private val callbackRef = WeakReference(callback)

    fun startLoad() {
        val callback = callbackRef.get()
        var result: File? = null
        scope.launch {
            try {
                result = ExportSettings.resolveFile(path, callback?.activity)
            } catch (e: NullPointerException) {
                Log.e(TAG, StringDecoder.decode(""), e)
            }
            // Delivery runs on the main thread and is skipped if the listener was already gone at
            // start or has since been destroyed.
            withContext(Dispatchers.Main) {
                if (callback != null && !callback.isDestroyed()) {
                    callback.onFileLoaded(requestId, result)
                }
            }
        }
    }

    interface Listener {
        val activity: Activity?

        fun onFileLoaded(requestId: Int, file: File?)

        fun isDestroyed(): Boolean
    }

    companion object {
        private const val TAG = ""
    }
}
