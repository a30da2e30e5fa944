/*
 * Glide disk cache key that combines two keys. The digest is fed the source key and then the
 * signature, and equality and hashing use both, so the same source under a different signature is
 * cached separately.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * The disk cache key of a load's source data: the source's key and the load's signature.
 */
public class SourceDataKey implements Key {

    private final Key sourceKey;
    private final Key signature;

    public SourceDataKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The order is part of the key: swapping these two calls would change the digest for the
        // same pair.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SourceDataKey && sourceKey.equals(((SourceDataKey) other).sourceKey)
                && signature.equals(((SourceDataKey) other).signature);
    }

    @Override
    public int hashCode() {
        // Example: hash codes 2 and 5 give 31 * 2 + 5 = 67.
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public String toString() {
        return "SourceDataKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
