/*
 * Connects the support LoaderManager to one activity. attach stores a weak reference to the
 * activity, its LoaderManager and a callback, and load then starts loader id 1, whose loader comes
 * from AlbumLoader. Only the first cursor after each loader creation reaches onCursorLoaded, and a
 * reset goes to onAlbumsReset. detach destroys loader 1 and drops the callback. Each of the three
 * loader callbacks returns early once the activity has been garbage collected.
 */
package com.lorsaria.visiontracker.gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

public class GalleryLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private WeakReference<Context> contextRef;
    private Callback callback;
    private LoaderManager loaderManager;
    private boolean cursorDelivered;
    private int position;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Context context = contextRef.get();

        if (context == null) {
            return null;
        }

        cursorDelivered = false;

        return AlbumLoader.newInstance(context);
    }
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        Context context = contextRef.get();

        if (context == null) {
            return;
        }

        // Deliver only the first cursor after each loader creation
        if (!cursorDelivered) {
            cursorDelivered = true;
            callback.onCursorLoaded(cursor);
        }
    }
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        Context context = contextRef.get();

        if (context == null) {
            return;
        }

        // A reset is reported through onAlbumsReset, which GalleryActivity leaves empty.
        callback.onAlbumsReset();
    }
    /**
     * Must be called before load, which uses the LoaderManager stored here.
     */
    public void attach(FragmentActivity activity, Callback callback) {

        this.contextRef = new WeakReference<>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callback = callback;
    }
    public void detach() {

        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }

        callback = null;
    }
    public void load() {
        // initLoader reuses a live loader with id 1 and delivers its existing data; otherwise it
        // calls onCreateLoader.
        loaderManager.initLoader(1, null, this);
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public interface Callback {
        void onCursorLoaded(Cursor cursor);
        void onAlbumsReset();
    }
}
