/*
 * Robolectric tests of BackgroundActivity, driven through its views and checked against the
 * screen_record preferences it writes. Each test builds the activity fresh, so what it shows comes
 * only from what the test stored beforehand. Gallery picks go through PathProvider, which turns a
 * content uri back into the file path the test chose, so only the activity's own file check
 * decides whether a pick is kept.
 */
package app.bridetix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import app.dialog.Prefs;

import com.calrinia.swip_to_back.R;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {
    /** Answers every query with one row whose DATA column is the uri's last path segment. */
    public static class PathProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and sort order are ignored; every query returns the same one row.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // pick() puts the whole path into one encoded segment, so the last segment decodes
            // back to the full path.
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * A new empty folder for each test, removed afterwards, holds the picked image files.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clears the static left by an earlier test so no preferences object carries over.
        Prefs.preferences = null;
        // The same preferences file the activity writes, so each assertion reads the stored values
        // directly.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        // Registered under the authority that pick() builds its uris with.
        Robolectric.setupContentProvider(PathProvider.class, "test.images");
    }

    private static Intent pick(String path) {
        // appendPath encodes the slashes, so /tmp/bg.jpg becomes the single segment
        // %2Ftmp%2Fbg.jpg.
        return new Intent().setData(new Uri.Builder().scheme("content").authority("test.images")
                .appendPath(path).build());
    }

    @Test
    public void choicesAndGalleryPickStoreTheType() throws Exception {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        // With nothing stored, the wallpaper choice is checked and the reset card is hidden.
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.reset).getVisibility());

        activity.findViewById(R.id.radioButton2).performClick();
        assertEquals("transparent", prefs.getString("type_wallpaper", null));
        activity.findViewById(R.id.radioButton1).performClick();
        assertEquals("wallpaper", prefs.getString("type_wallpaper", null));

        activity.findViewById(R.id.radioButton3).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // A second call finding nothing shows the tap started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity()); // one tap, one picker

        // A file that is not on disk: no toast, nothing is stored.
        String missing = new File(folder.getRoot(), "missing.jpg").getPath();
        // PathProvider still answers with the path, so only the file's absence stops the pick, and
        // the earlier wallpaper type stays.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, pick(missing));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(prefs.getString("path_wallpaper", null));
        assertEquals("wallpaper", prefs.getString("type_wallpaper", null));

        // An empty file is enough here: the pick is stored even though the file holds no image.
        String image = folder.newFile("bg.jpg").getPath();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, pick(image));
        assertEquals("Background was changed", ShadowToast.getTextOfLatestToast());
        assertEquals(image, prefs.getString("path_wallpaper", null));
        assertEquals("gallery", prefs.getString("type_wallpaper", null));

        // Reopened with gallery stored: its button is checked and no picker opens unasked.
        BackgroundActivity again = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.radioButton3)).isChecked());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void resetCardCountsTapsForThemesAboveOne() {
        // Theme index 2 is above one, so the reset card shows; with 1 it stays hidden, as the last
        // test checks.
        prefs.edit().putInt("index_theme_screen_record", 2).apply();
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        View reset = activity.findViewById(R.id.reset);
        assertEquals(View.VISIBLE, reset.getVisibility());

        reset.performClick();
        reset.performClick();
        reset.performClick();
        // Each tap adds one to the stored count, starting from 0, so three taps give 3.
        assertEquals(3, prefs.getInt("reset_default_wallpaper", 0));
        assertEquals("Background reset sucessfull", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownStoredTypeFallsBackToWallpaper() {
        // video is not a known type, and theme index 1 keeps the reset card hidden.
        prefs.edit().putString("type_wallpaper", "video").putInt("index_theme_screen_record", 1).apply();
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();

        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton1)).isChecked());
        // The fallback is written back to the preferences, not just shown.
        assertEquals("wallpaper", prefs.getString("type_wallpaper", null));
        assertEquals(View.GONE, activity.findViewById(R.id.reset).getVisibility());
    }
}
