/*
 * Turns a Key into a hex string of the SHA-256 digest of the bytes the key feeds into a
 * MessageDigest, and caches results per key in a size-bounded LRU map. getSafeKey checks the
 * cache, computes on a miss through calculateHexStringDigest, then stores the value. Digests are
 * borrowed from a thread-safe pool and returned afterwards, so concurrent callers never share one
 * mid-computation, while every access to the LRU map is synchronized on the map itself.
 */
package com.bumptech.glide.load.engine.cache;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    /**
     * 缓存以避免在有限时间内计算相同的safeKey
     */
    private final LruCache<Key, String> safeKeys = new LruCache<>(1000);
    /**
     * Reuses SHA-256 MessageDigest instances across calls instead of creating one per digest.
     */
    private final  Pools.Pool<DigestHolder> digestPool =
            FactoryPools.threadSafe(10, new FactoryPools.Factory<DigestHolder>() {
                @Override
                public DigestHolder create() {
                    try {
                        return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                    } catch (NoSuchAlgorithmException e) {
                        // Java platforms must support SHA-256, so the checked exception is only
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            });

    /**
     * Get safeKey.
     */
    public String getSafeKey(Key key) {
        String safeKey;
        synchronized (safeKeys) {
            safeKey = safeKeys.get(key);
        }
        // The hash is computed outside the lock, so slow hashing does not block other lookups; two
        // threads missing the same key may both compute it, producing identical strings.
        if (safeKey == null) {
            safeKey = calculateHexStringDigest(key);
        }
        synchronized (safeKeys) {
            safeKeys.put(key, safeKey);
        }
        return safeKey;
    }

    private String calculateHexStringDigest(Key key) {
        final DigestHolder digestHolder = Preconditions.checkNotNull(digestPool.acquire());
        try {
            key.updateDiskCacheKey(digestHolder.messageDigest);
            // digest() also resets the MessageDigest, leaving the holder clean for the next
            // borrower.
            return Util.sha256BytesToHex(digestHolder.messageDigest.digest());
        } finally {
            // Released in finally so a key that throws while writing does not drain the pool.
            digestPool.release(digestHolder);
        }
    }

    private static final class DigestHolder  implements FactoryPools.Poolable {
        private final StateVerifier verifier = StateVerifier.newInstance();
        final MessageDigest messageDigest;

        DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }
}
