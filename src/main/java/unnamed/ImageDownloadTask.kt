/*
 * Downloads an image on a background thread, saves it as a JPEG in the app cache and gives a
 * FileProvider content Uri to the callback on the main thread. doInBackground fetches and decodes
 * the bitmap, saveBitmapToCache writes it and builds the Uri, and onPostExecute hands over the
 * result, which is null on failure.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class ImageDownloadTask(context: Context, val url: String, val callback: (Uri?) -> Unit): AsyncTask<Void, Void, Uri?>() {
    /**
     * Held weakly so a running download does not keep the context alive; once it is gone, no Uri
     * is produced.
     */
    val contextRef = WeakReference(context)

    //saves an image as cache to a local file
    fun Bitmap.saveBitmapToCache(contextRef: WeakReference<Context>): Uri? {
        // Each call writes the same file name, replacing the previous image.
        val imagesFolder = File(contextRef.get()?.cacheDir, "image.jpg")
        try {
            FileOutputStream(imagesFolder).use { out ->
                this.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            return contextRef.get()
                ?.let {
                    FileProvider.getUriForFile(
                        it, "${contextRef.get()?.packageName}.fileprovider",
                        imagesFolder
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun doInBackground(vararg params: Void): Uri? {
        try {
            val url = URL(url)
            val connection = url.openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            val bitmap = BitmapFactory.decodeStream(input.buffered(1024))
            input.close()
            // decodeStream yields null for undecodable data, which becomes a null Uri.
            return bitmap?.saveBitmapToCache(contextRef)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    override fun onPostExecute(uri: Uri?) {
        super.onPostExecute(uri)
        callback.invoke(uri)
    }
}
