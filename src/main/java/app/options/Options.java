/*
 * Holds option values keyed by Option and feeds them into a digest through each option's updater;
 * equality and hash come from the map.
 */
package app.options;

import java.security.MessageDigest;

import util.HashCachingArrayMap;

public final class Options implements Key {

    public final HashCachingArrayMap<Option<?>, Object> values = new HashCachingArrayMap<>();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Walks the entries by index; a key whose updater is EMPTY_UPDATER adds nothing to the
        // digest.
        for (int i = 0; i < values.size; i++) {
            Option<?> key = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater<Object> keyUpdater =
                    (Option.CacheKeyUpdater<Object>) key.cacheKeyUpdater;
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            keyUpdater.update(key.keyBytes, value, messageDigest);
        }
    }

    public <T> T getValue(Option<T> option) {
        // containsKey tells a stored null from an absent entry: a stored null returns null, while
        // an absent option returns its default value.
        return values.containsKey(option) ? (T) values.getOrDefault(option,null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
