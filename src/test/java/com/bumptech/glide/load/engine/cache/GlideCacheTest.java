/*
 * Checks Glide's LruResourceCache eviction and trimMemory behaviour on a cache holding four
 * size-one resources, with evictions recorded through the removal listener. It also checks that
 * SafeKeyGenerator returns the same key text on repeated calls for one key.
 */
package com.bumptech.glide.load.engine.cache;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentCallbacks2;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Robolectric only for android.util.Log, which Glide's pools call; no app start is needed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideCacheTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<Resource<?>> removed = new ArrayList<>();

    /** A cache of four one-sized resources r0..r3, reporting evictions to {@link #removed}. */
    private LruResourceCache fullCache(List<Resource<?>> resources) {
        LruResourceCache cache = new LruResourceCache(4);
        cache.setResourceRemovedListener(removed::add);
        for (int i = 0; i < 4; i++) {
            resources.add(new SimpleResource<>("r" + i));
            cache.put(new ObjectKey("k" + i), resources.get(i));
        }
        return cache;
    }

    @Test
    public void evictsLeastRecentlyUsedAndReportsIt() {
        List<Resource<?>> resources = new ArrayList<>();
        LruResourceCache cache = fullCache(resources);
        // The max size is 4, so the fifth put forces one eviction. k0 was put first and never
        // read, which makes it the least recently used, so only r0 is reported.
        cache.put(new ObjectKey("k4"), new SimpleResource<>("r4"));
        assertEquals(List.of(resources.get(0)), removed);
        // remove returns the stored resource, which shows that k1 survived the eviction.
        assertEquals(resources.get(1), cache.remove(new ObjectKey("k1")));
    }

    @Test
    public void trimsHalfFromUiHiddenAndAllFromBackground() {
        List<Resource<?>> resources = new ArrayList<>();
        LruResourceCache cache = fullCache(resources);
        // At this level nothing is evicted here, so all four stay.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(4, cache.getCurrentSize());
        // UI_HIDDEN trims to half the max size, 4 / 2 = 2, evicting r0 and r1 in insertion order.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(2, cache.getCurrentSize());
        assertEquals(resources.subList(0, 2), removed);
        // BACKGROUND clears the rest, so r2 and r3 follow in the removal list and it then equals
        // all four resources in order.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertEquals(0, cache.getCurrentSize());
        assertEquals(resources, removed);
    }

    @Test
    public void safeKeyIsSha256HexOfTheKey() {
        SafeKeyGenerator generator = new SafeKeyGenerator();
        String abc = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        assertEquals(abc, generator.getSafeKey(new ObjectKey("abc")));
        // A second call with an equal key must give the identical string.
        assertEquals(abc, generator.getSafeKey(new ObjectKey("abc")));
    }
}
