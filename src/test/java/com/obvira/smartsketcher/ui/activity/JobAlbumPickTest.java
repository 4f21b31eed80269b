/*
 * Checks the album's pick path end to end: a ContentProvider registered under the media store
 * authority lists two PNG photos written to the cache dir, and the content resolver serves each
 * photo's bytes under its media URI. pickNewest opens the album, clicks the first grid item,
 * expects the filter screen to start and decodes the saved source file, whose size and fill the
 * two tests check. The static photo list is shared by the provider and pickNewest, so it is
 * refilled before each pick.
 */
package com.obvira.smartsketcher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartsketcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album lists the phone's photos; the picked one goes to the filter screen. */
@RunWith(RobolectricTestRunner.class)
public class JobAlbumPickTest extends JobImageTestBase {

    /** The phone's media store, listing the photos the test makes (newest first); their bytes are registered with the content resolver. */
    public static class TestMediaStore extends ContentProvider {
        /**
         * Position i in the list gets media id i + 1, the same id its input stream is registered
         * under in pickNewest.
         */
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores projection, selection and sort order and walks the list backwards, so with
            // two photos the rows are (id 2, added 1001) then (id 1, added 1000): the newest photo
            // first.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED});
            for (int i = photos.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[] {i + 1L, 1000L + i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, the format photo() writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPhotoIsSavedForTheFilterScreen() throws Exception {
        // 800x640 is already 5:4, so it is scaled down by five to 160x128 with nothing added.
        Bitmap saved = pickNewest(picture(800, 640));
        assertEquals(160, saved.getWidth());
        assertEquals(128, saved.getHeight());
        assertTrue(hasDrawing(saved));
    }

    /** A square photo is padded to the projector's 5:4 with black side bars, not cut at the top and bottom. */
    @Test
    public void aSquarePhotoIsPaddedNotCropped() throws Exception {
        // Fitting 640 of height into 128 gives a 128-wide picture with 16-pixel bars at x 0..15
        // and 144..159; x 2 and x 157 must read dark, and row 1 at the centre must come from the
        // picture, not from a bar.
        Bitmap saved = pickNewest(picture(640, 640));
        assertTrue(grey(saved.getPixel(2, 64)) < 30);
        assertTrue(grey(saved.getPixel(157, 64)) < 30);
        assertTrue(grey(saved.getPixel(80, 1)) > 150);
    }

    private Bitmap pickNewest(Bitmap newest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The album needs media read access before it queries the store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        TestMediaStore.photos.clear();
        // Added first, so the blank 200x160 photo gets id 1 and the older date.
        TestMediaStore.photos.add(photo(app, "old.png", Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)));
        TestMediaStore.photos.add(photo(app, "new.png", newest));
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        for (int i = 0; i < TestMediaStore.photos.size(); i++) {
            File file = TestMediaStore.photos.get(i);
            // Each open gets a fresh stream of the file.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1),
                    () -> { try { return new java.io.FileInputStream(file); } catch (java.io.IOException e) { throw new RuntimeException(e); } });
        }
        // Removed so the decode below can only read what this pick wrote.
        sourceFile(app).delete();

        AlbumActivity album = open(AlbumActivity.class, AlbumActivity.createIntent(app)).get();
        RecyclerView grid = album.findViewById(R.id.rv_image_gallery);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Advances the main looper 100 ms so delayed work posted by the grid runs before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The newest photo comes first.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertNotNull(started(album, FilterActivity.class));
        Bitmap saved = decode(sourceFile(app));
        assertNotNull(saved);
        return saved;
    }

    private static File photo(Application app, String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
