/*
 * Queries every external image newest first and folds the rows into one row per bucket, so each
 * album carries the uri of its most recently modified image. The parent CursorLoader runs the
 * query; loadInBackground walks its cursor once and keeps a set of the bucket ids already seen.
 */
package com.lorsaria.visiontracker.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads one row per image album: the newest image's content uri, the bucket id and the album name.
 */
public class AlbumLoader extends CursorLoader {

    private AlbumLoader(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
    }

    public static Loader<Cursor> newInstance(Context context) {
        return new AlbumLoader(context);
    }

    @Override
    public Cursor loadInBackground() {
        // Reads below use column indices 0, 1 and 2, which follow the projection order in the
        // constructor (id, bucket id, display name); reordering that array breaks them.
        Cursor images = super.loadInBackground();
        MatrixCursor albums = new MatrixCursor(new String[]{"uri", MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME});
        Set<Long> buckets = new HashSet<>();
        if (images != null) {
            while (images.moveToNext()) {
                // Rows arrive newest first, so the first row of a bucket wins: rows (id 9, bucket
                // 5) then (id 7, bucket 5) give one album whose uri ends in 9.
                if (buckets.add(images.getLong(1))) {
                    albums.addRow(new Object[]{ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.getLong(0)).toString(), images.getLong(1), images.getString(2)});
                }
            }
            // Only the MatrixCursor is returned, so the source cursor is closed here; a null query
            // result yields an empty albums cursor.
            images.close();
        }
        return albums;
    }
}
