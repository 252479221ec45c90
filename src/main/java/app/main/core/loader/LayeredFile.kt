/*
 * Writes a layered picture as a zip. insertMedia creates a new file and updateMedia overwrites an
 * existing Uri, and both hand the stream to writeLayers. From API 29, insertMedia adds a Downloads
 * row through MediaStore; below that, it writes into StorageDirs.downloads directly.
 */
package app.main.core.loader

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.feature.account.ExportSettings
import app.main.core.util.StorageDirs
import app.photo.editor.model.BitmapItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// A layered picture: one zip holding each layer as PNG (bottom first) and the merged image.
@Throws(IOException::class)
fun insertMedia(items: List<BitmapItem>, fileName: String, bitmap: Bitmap, resolver: ContentResolver): Uri? {
    if (Build.VERSION.SDK_INT >= 29) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, ExportSettings.Format.WEBP.getMimeType())
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        // A failed insert returns null rather than throwing an exception.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        writeLayers(items, bitmap, resolver.openOutputStream(uri) ?: throw IOException(fileName))
        return uri
    }
    // exists is checked first, because mkdirs returns false for a directory that is already there.
    if (!StorageDirs.downloads.exists() && !StorageDirs.downloads.mkdirs()) {
        throw IOException(fileName)
    }
    val file = File(StorageDirs.downloads, fileName)
    writeLayers(items, bitmap, FileOutputStream(file))
    return Uri.fromFile(file)
}

@Throws(IOException::class)
fun updateMedia(items: List<BitmapItem>, existing: Uri, fileName: String, bitmap: Bitmap, resolver: ContentResolver): Uri? {
    // Mode "wt" truncates the file, so a shorter zip leaves no tail of the old content.
    writeLayers(items, bitmap, resolver.openOutputStream(existing, "wt") ?: throw IOException(fileName))
    return existing
}

@Throws(IOException::class)
private fun writeLayers(items: List<BitmapItem>, merged: Bitmap, out: OutputStream) {
    // use closes the zip, and with it the output stream, even when a write throws.
    ZipOutputStream(out).use { zip ->
        items.asReversed().forEachIndexed { index, item ->
            val layer = item.bitmap ?: return@forEachIndexed
            // Indexes follow the reversed list and keep gaps. Items [top, middle, bottom] give
            // layer0 for bottom and layer2 for top, and a null middle bitmap leaves no layer1.
            zip.putNextEntry(ZipEntry("data/layer$index.png"))
            layer.compress(Bitmap.CompressFormat.PNG, 100, zip)
            zip.closeEntry()
        }
        zip.putNextEntry(ZipEntry("mergedimage.png"))
        merged.compress(Bitmap.CompressFormat.PNG, 100, zip)
        zip.closeEntry()
    }
}
