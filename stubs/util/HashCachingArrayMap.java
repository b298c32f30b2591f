// Stand-in for Glide's CachedHashCodeArrayMap: a small insertion-ordered map on two parallel
// lists, with the public field size kept equal to the entry count and the hash code cached
// until the next put.
package util;

import java.util.ArrayList;
import java.util.Objects;

public class HashCachingArrayMap<K, V> {
    public int size;

    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();
    private int hashCode;
    private boolean hashCodeKnown;

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    public V put(K key, V value) {
        hashCodeKnown = false;
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        // Entries keep insertion order here, while ArrayMap orders them by key hash, so keyAt(i)
        // can differ.
        keys.add(key);
        values.add(value);
        size = keys.size();
        return null;
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public V getOrDefault(Object key, V defaultValue) {
        int index = keys.indexOf(key);
        return index >= 0 ? values.get(index) : defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equal only to another HashCachingArrayMap, while Glide's map, being an ArrayMap, can
        // equal any Map with the same entries.
        if (!(o instanceof HashCachingArrayMap)) {
            return false;
        }
        HashCachingArrayMap<?, ?> other = (HashCachingArrayMap<?, ?>) o;
        if (other.size != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            int otherIndex = other.keys.indexOf(keys.get(i));
            if (otherIndex < 0 || !Objects.equals(values.get(i), other.values.get(otherIndex))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!hashCodeKnown) {
            int sum = 0;
            for (int i = 0; i < size; i++) {
                sum += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
            }
            hashCode = sum;
            hashCodeKnown = true;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys.get(i)).append('=').append(values.get(i));
        }
        return sb.append('}').toString();
    }
}
