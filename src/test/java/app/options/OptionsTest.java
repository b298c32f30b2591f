/*
 * Sets out the Option and Options contract. An Option is identified by its key alone, and lookups
 * in Options.values go by that key. updateDiskCacheKey hands each stored key and value to that
 * option's own updater. A stored null counts as present and is returned in place of the default,
 * and an option without an updater adds nothing to the digest.
 */
package app.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    @Test
    public void optionsAreOneByKeyAndNeedAKey() {
        Option<Integer> size = new Option<>("size", 1, null);
        // This option has a different default and updater but the same key, so it is still equal
        // and has the same hash, and either one works as a map key.
        Option<Integer> sameKey = new Option<>("size", 2, (k, v, d) -> { });
        assertEquals(size, sameKey);
        assertEquals(size.hashCode(), sameKey.hashCode());
        // Option.of takes the default first and the key second.
        assertNotEquals(size, Option.of(1, "width"));
        assertNotEquals(size, "size");
        assertThrows(IllegalArgumentException.class, () -> new Option<>("", 1, null));
        // An empty or null key is rejected when the option is built.
        assertThrows(IllegalArgumentException.class, () -> Option.of(1, null));
    }

    @Test
    public void getValueGivesStoredValueStoredNullOrDefault() {
        Options options = new Options();
        Option<String> stored = new Option<>("stored", "default", null);
        Option<String> storedNull = new Option<>("storedNull", "default", null);
        options.values.put(stored, "set");
        options.values.put(storedNull, null);
        // The lookup option shares only the key with the stored one; its default, other, is
        // ignored.
        assertEquals("set", options.getValue(new Option<>("stored", "other", null)));
        assertNull(options.getValue(storedNull));
        assertEquals("default", options.getValue(new Option<>("absent", "default", null)));
    }

    @Test
    public void updateDiskCacheKeyFeedsEachKeyAndValueToItsUpdater() throws Exception {
        List<String> fed = new ArrayList<>();
        // Records what it receives, then feeds the key bytes and the value as a single byte into
        // the digest.
        Option.CacheKeyUpdater<Integer> updater = (keyBytes, value, digest) -> {
            fed.add(new String(keyBytes, StandardCharsets.UTF_8) + "=" + value);
            digest.update(keyBytes);
            digest.update(value.byteValue());
        };
        Options options = new Options();
        options.values.put(new Option<>("w", 0, updater), 3);
        options.values.put(new Option<>("h", 0, updater), 4);
        // Option.of gives no updater, so this entry never reaches the digest.
        options.values.put(Option.of(0, "ignored"), 5);

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        // The expected order, w then h, relies on values iterating in insertion order.
        assertEquals(List.of("w=3", "h=4"), fed);

        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("w".getBytes(StandardCharsets.UTF_8));
        expected.update((byte) 3);
        expected.update("h".getBytes(StandardCharsets.UTF_8));
        expected.update((byte) 4);
        // Equal digests show that Options adds no bytes of its own around what the updaters feed
        // in.
        assertArrayEquals(expected.digest(), digest.digest());
    }
}
