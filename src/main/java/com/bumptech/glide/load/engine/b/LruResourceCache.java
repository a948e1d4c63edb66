package com.bumptech.glide.load.engine.b;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.engine.t;

/**
 * 一个 {@link com.bumptech.glide.h.e}，它使用资源大小作为缓存值的大小。条目被移除时，监听器被调用。
 */
public class LruResourceCache extends com.bumptech.glide.h.e<com.bumptech.glide.load.f, t<?>> implements h {
    private h.a_2 listener;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public void a(h.a_2 listener) {
        this.listener = listener;
    }

    @Override
    protected void a(com.bumptech.glide.load.f key, t<?> item) {
        // Calls back only when both the listener and the item are non-null.
        if (listener != null && item != null) {
            listener.b(item);
        }
    }

    @Override
    protected int a(t<?> item) {
        return item.e();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void a(int level) {
        // The higher level is tested first, so TRIM_MEMORY_BACKGROUND and above never reach the
        // halving branch. From UI_HIDDEN up to BACKGROUND, b() is halved (e.g. 100 becomes 50).
        // Lower levels do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            a();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            a(b() / 2);
        }
    }

    @Override
    public t a(com.bumptech.glide.load.f key) {
    	return super.c(key);
    }
    
}
