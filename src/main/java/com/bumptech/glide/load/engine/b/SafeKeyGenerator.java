package com.bumptech.glide.load.engine.b;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafeKeyGenerator {
    /**
     * 缓存以避免在有限时间内计算相同的safeKey
     */
    private final com.bumptech.glide.h.e<com.bumptech.glide.load.f, String> safeKeys = new com.bumptech.glide.h.e<>(1000);
    private final  androidx.core.e.e.a_2<DigestHolder> digestPool =
            com.bumptech.glide.h.a.a_2.b(10, new com.bumptech.glide.h.a.a_2.a_3<DigestHolder>() {
                @Override
                public DigestHolder b() {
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
    public String getSafeKey(com.bumptech.glide.load.f key) {
        String safeKey;
        // The lock covers only the cache reads and writes. The digest is computed outside it, so
        // two threads may compute the same key at once and store equal values.
        synchronized (safeKeys) {
            safeKey = safeKeys.b(key);
        }
        if (safeKey == null) {
            safeKey = calculateHexStringDigest(key);
        }
        synchronized (safeKeys) {
            safeKeys.b(key, safeKey);
        }
        return safeKey;
    }

    private String calculateHexStringDigest(com.bumptech.glide.load.f key) {
        final DigestHolder digestHolder = com.bumptech.glide.h.h.a(digestPool.a());
        try {
            key.a(digestHolder.messageDigest);
            return com.bumptech.glide.h.i.a(digestHolder.messageDigest.digest());
        } finally {
            // The holder goes back to the pool even if hashing throws. digest() resets the
            // MessageDigest, so the next user starts from an empty state.
            digestPool.a(digestHolder);
        }
    }

    private static final class DigestHolder  implements com.bumptech.glide.h.a.a_2.c {
        private final com.bumptech.glide.h.a.b verifier = com.bumptech.glide.h.a.b.a();
        final MessageDigest messageDigest;

        DigestHolder(MessageDigest messageDigest) {
            this.messageDigest = messageDigest;
        }

        @Override
        public com.bumptech.glide.h.a.b k_() {
            return verifier;
        }
    }
}
