/*
 * Before each test, writes a 30 by 20 PNG into the cache directory. PreviewImageActivity is then
 * opened on that file through the "image_path" extra. The tests check that the image is shown at
 * full size, that close only finishes the activity, and that delete removes the file and finishes.
 */
package com.calrinia.swip_to_back.recordscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calrinia.swip_to_back.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.dialog.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {
    private File image;

    @Before
    public void setUp() throws Exception {
        // Static field, dropped so the activity binds preferences to this test's application.
        Prefs.preferences = null;
        image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless and ignores the quality value; the size is what the tests check.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void showsImageAndCloseKeepsFile() {
        PreviewImageActivity activity = start();
        ImageView view = activity.findViewById(R.id.image_preview);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // A full 30 by 20 bitmap shows the file was decoded without scaling.
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        // Closing must leave the file on disk.
        assertTrue(image.exists());
    }

    @Test
    public void deleteRemovesFileAndCloses() {
        PreviewImageActivity activity = start();
        activity.findViewById(R.id.btn_delete).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(image.exists());
    }

    private PreviewImageActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class)
                .putExtra("image_path", image.getPath());
        // The intent is passed to buildActivity, so getIntent() already carries the path during
        // onCreate.
        return Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
    }
}
