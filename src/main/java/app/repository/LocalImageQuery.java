/*
 * Queries the device media store for external images, sorted newest first by DATE_ADDED. It turns
 * each row's _ID into a content URI. queryImageUris returns all of them, and queryFirstImageUri
 * returns only the most recent.
 */
package app.repository;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class LocalImageQuery {

    private final Context context;

    LocalImageQuery(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list when the resolver gives no cursor or the store has no images.
     * Otherwise the URIs follow the descending DATE_ADDED order.
     */
    public List<Uri> queryImageUris() {
        List<Uri> images = new ArrayList<>();
        Uri collection;
        collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED
        };

        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(
                collection,
                projection,
                null,
                null,
                sortOrder
        );

        if (cursor == null) {
            return images;
        }

        // Only _ID is read back. DATE_ADDED is in the projection solely to support the sort order.
        int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(idCol);
            Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            images.add(imageUri);
        }

        cursor.close();

        return images;
    }

    public Uri queryFirstImageUri() {
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[] {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_ADDED
        };

        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(
                collection,
                projection,
                null,
                null,
                sortOrder
        );

        int idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID);
        Uri imageUri = null;
        // When there are no images, moveToFirst returns false and the method returns null.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(idCol);
            imageUri = ContentUris.withAppendedId(collection, id);
        }
        cursor.close();

        return imageUri;
    }
}
