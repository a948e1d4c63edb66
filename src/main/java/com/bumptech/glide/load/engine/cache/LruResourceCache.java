package com.bumptech.glide.load.engine.cache;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

/**
 * 一个 {@link LruCache}，它使用资源大小作为缓存值的大小。条目被移除时，监听器被调用。
 */
public class LruResourceCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    private ResourceRemovedListener listener;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemEvicted(Key key, Resource<?> item) {
        // Calls back only when both the listener and the item are non-null.
        if (listener != null && item != null) {
            listener.onResourceRemoved(item);
        }
    }

    @Override
    protected int getSize(Resource<?> item) {
        return item.getSize();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // The higher level is tested first, so TRIM_MEMORY_BACKGROUND and above never reach the
        // halving branch. From UI_HIDDEN up to BACKGROUND, getMaxSize() is halved (e.g. 100 becomes 50).
        // Lower levels do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public Resource remove(Key key) {
    	return super.remove(key);
    }
    
}
