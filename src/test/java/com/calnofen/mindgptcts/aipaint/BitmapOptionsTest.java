/*
 * Checks that BitmapOptions.sizeOf reports a picture file's size as its decoded bitmap bytes, and
 * 0 for a file that cannot be read.
 */
package com.calnofen.mindgptcts.aipaint;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import meltazo.ezdes7.ezdes7.ezdes7.wzes.BitmapOptions;

@RunWith(RobolectricTestRunner.class)
public class BitmapOptionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sizeOfAPictureFileIsItsDecodedBytesAndZeroWhenItCannotBeRead() throws Exception {
        File png = folder.newFile("p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ARGB_8888 takes 4 bytes a pixel: 30 * 20 * 4 = 2400, however small the PNG on disk is.
        assertEquals(30 * 20 * 4, BitmapOptions.sizeOf(png.getPath()));

        assertEquals(0, BitmapOptions.sizeOf(new File(folder.getRoot(), "missing.png").getPath()));
    }
}
