/*
 * Names a typed option by a non-empty key, with a default value and a hook that feeds the option
 * into a message digest. Equality and hash use only the key, so two options with the same key and
 * different defaults count as one map key.
 */
package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            (keyBytes, value, messageDigest) -> {
                // Do nothing.
            };

    public final T value;
    public final String key;
    public final CacheKeyUpdater<T> cacheKeyUpdater;

    /**
     * Filled lazily by Options.updateDiskCacheKey with the key's bytes; volatile so that other
     * threads see the cached array.
     */
    public volatile byte[] keyBytes;

    public Option(
            String key,
            T value,
            CacheKeyUpdater<T> cacheKeyUpdater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.cacheKeyUpdater = cacheKeyUpdater;
    }

    /**
     * Builds a raw-typed option whose updater adds nothing to the digest.
     */
    public static Option of(Object value, String optionName)
    {
        return new Option(optionName,value, EMPTY_UPDATER);
    }

    public interface CacheKeyUpdater<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

}
