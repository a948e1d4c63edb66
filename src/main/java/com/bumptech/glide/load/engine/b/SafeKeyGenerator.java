package com.bumptech.glide.load.engine.b;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    /**
     * 缓存以避免在有限时间内计算相同的safeKey
     */
    private final com.bumptech.glide.util.LruCache<com.bumptech.glide.load.Key, String> safeKeys = new com.bumptech.glide.util.LruCache<>(1000);
    private final  androidx.core.util.Pools.Pool<DigestHolder> digestPool =
            com.bumptech.glide.util.pool.FactoryPools.threadSafe(10, new com.bumptech.glide.util.pool.FactoryPools.Factory<DigestHolder>() {
                @Override
                public DigestHolder create() {
                    try {
                        // Every Java platform must provide SHA-256, so this exception is not
                        // expected in practice.
                        return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                    } catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

    /**
     * Get safeKey.
     */
    public String getSafeKey(com.bumptech.glide.load.Key key) {
        String safeKey;
        // The lock covers only the cache reads and writes. The digest is computed outside it, so
        // two threads may compute the same key at once and store equal values.
        synchronized (safeKeys) {
            safeKey = safeKeys.get(key);
        }
        if (safeKey == null) {
            safeKey = calculateHexStringDigest(key);
        }
        synchronized (safeKeys) {
            safeKeys.put(key, safeKey);
        }
        return safeKey;
    }

    private String calculateHexStringDigest(com.bumptech.glide.load.Key key) {
        final DigestHolder digestHolder = com.bumptech.glide.util.Preconditions.checkNotNull(digestPool.acquire());
        try {
            key.updateDiskCacheKey(digestHolder.messageDigest);
            return com.bumptech.glide.util.Util.sha256BytesToHex(digestHolder.messageDigest.digest());
        } finally {
            // The holder goes back to the pool even if hashing throws. digest() resets the
            // MessageDigest, so the next user starts from an empty state.
            digestPool.release(digestHolder);
        }
    }

    private static final class DigestHolder  implements com.bumptech.glide.util.pool.FactoryPools.Poolable {
        private final com.bumptech.glide.util.pool.StateVerifier verifier = com.bumptech.glide.util.pool.StateVerifier.newInstance();
        final MessageDigest messageDigest;

        DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public com.bumptech.glide.util.pool.StateVerifier getVerifier() {
            return verifier;
        }
    }
}
