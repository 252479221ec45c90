/*
 * Checks that MediaScanner's folder scan keeps only the files that match the configured media type
 * and limits, and that it reads each kept file's name, MIME type, pixel size, parent folder and
 * duration. Each test writes real files into a folder under the app's cache directory. It then
 * sets its own ScanConfig on the shared ConfigProvider instance and only after that calls the
 * static scan methods.
 */
package media.picker.library.core.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import media.picker.library.core.config.ConfigProvider;
import media.picker.library.core.config.MediaType;
import media.picker.library.core.config.ScanConfig;
import media.picker.library.core.model.ScanItem;
import media.picker.library.core.model.ScanSummary;

@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {

    @Test
    public void folderScanKeepsTheImagesOfTheConfiguredTypeWithTheirSize() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File dir = new File(context.getCacheDir(), "album");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            // A real 30 by 20 PNG is encoded so the width and height checks below come from a
            // decodable image. The text file beside it is the file that must be dropped.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileWriter out = new FileWriter(new File(dir, "notes.txt"))) {
            out.write("not an image");
        }
        ScanConfig config = new ScanConfig();
        config.mediaType = MediaType.image();
        // Only the media type is set here; the size and time limits keep ScanConfig's defaults.
        ConfigProvider.getInstance().setScanConfig(config);

        ArrayList<ScanItem> items = MediaScanner.scanFiles(context, dir.getPath());
        // One item, not two: notes.txt is left out because it is not an image.
        assertEquals(1, items.size());
        assertEquals("a.png", items.get(0).getName());
        assertEquals("image/png", items.get(0).getMimeType());
        assertEquals(30, items.get(0).getWidth());
        assertEquals(20, items.get(0).getHeight());
        assertEquals("album", items.get(0).getParentName());

        // The summary scans the same folder, so its count must match the single item and its first
        // path must be that item's path.
        ScanSummary summary = MediaScanner.scanSummary(context, dir.getPath());
        assertEquals(1, summary.getCount());
        assertEquals(items.get(0).getPath(), summary.getFirstPath());
    }

    @Test
    public void videoScanKeepsTheClipsWithinTheTimeLimits() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File dir = new File(context.getCacheDir(), "clips");
        dir.mkdirs();
        // Robolectric's MimeTypeMap shadow maps only the extensions added to it, so .mp4 has the
        // type video/mp4 only once this line runs.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        for (String[] clip : new String[][]{{"short.mp4", "5000"}, {"long.mp4", "60000"}}) {
            File file = new File(dir, clip[0]);
            // Each clip holds 100 zero bytes, which lies between the minSize of 1 and the maxSize
            // of 1024 set below, so size alone never drops a clip.
            Files.write(file.toPath(), new byte[100]);
            // The shadow retriever answers the duration registered for this absolute path: 5000
            // for short.mp4 and 60000 for long.mp4.
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, clip[1]);
        }
        ScanConfig config = new ScanConfig();
        config.mediaType = MediaType.video();
        config.minSize = 1;
        config.maxSize = 1024;
        // With minTime 1000 and maxTime 10000, the 5000 clip is kept and the 60000 clip is over
        // the limit, which leaves one item with duration 5000.
        config.minTime = 1000;
        config.maxTime = 10000;
        ConfigProvider.getInstance().setScanConfig(config);

        ArrayList<ScanItem> items = MediaScanner.scanFiles(context, dir.getPath());
        assertEquals(1, items.size());
        assertEquals("short.mp4", items.get(0).getName());
        assertEquals(5000, items.get(0).getDuration());
    }
}
