/*
 * Drives ImageDownloadTask against a local MockWebServer under Robolectric. The task is started
 * with execute and reports through a Kotlin callback that stores the resulting Uri in an
 * AtomicReference. Each test polls the main looper until that reference changes, then checks the
 * outcome. A decodable image yields a FileProvider Uri and a non-empty cached file, while a body
 * that cannot be decoded yields a null Uri.
 */
package com.calnofen.mindgptcts.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ImageDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTest {

    /**
     * Base64 image bytes used as the response body; the download test decodes them with
     * android.util.Base64 before enqueuing them.
     */
    private static final String PNG_1X1 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @Test
    public void downloadedPictureIsCachedAndSharedThroughTheFileProvider() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(Base64.decode(PNG_1X1, Base64.DEFAULT))));
            server.start();

            AtomicReference<Uri> result = new AtomicReference<>();
            new ImageDownloadTask(app, server.url("/pic.png").toString(), uri -> {
                result.set(uri);
                return kotlin.Unit.INSTANCE;
            }).execute();
            // Waits at most 100 rounds of 50 ms, about five seconds; idle() runs anything the task
            // posted to the main looper, where the callback may be delivered.
            for (int i = 0; i < 100 && result.get() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("com.calnofen.mindgptcts.fileprovider", result.get().getAuthority());
            // The cached copy is expected under the fixed name image.jpg in the cache directory,
            // even though the server sent image/png.
            File cached = new File(app.getCacheDir(), "image.jpg");
            assertTrue(cached.length() > 0);
            // takeRequest confirms that the task fetched exactly the path given in the URL.
            assertEquals("/pic.png", server.takeRequest().getPath());
        } finally {
            // the provider keeps each authority's folders for the process: this test's folders go with it
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        }
    }

    @Test
    public void aBodyThatIsNoPictureEndsWithANullUri() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Turning off Robolectric's tolerance for invalid image data makes decoding the text body
        // fail, which is what leads to the null result.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("no picture"));
            server.start();

            // Starts at Uri.EMPTY rather than null, so the loop can tell "no answer yet" apart
            // from the expected null answer.
            AtomicReference<Uri> result = new AtomicReference<>(Uri.EMPTY);
            new ImageDownloadTask(app, server.url("/pic.png").toString(), uri -> {
                result.set(uri);
                return kotlin.Unit.INSTANCE;
            }).execute();
            for (int i = 0; i < 100 && result.get() == Uri.EMPTY; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertNull(result.get());
        }
    }
}
