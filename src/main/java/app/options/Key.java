/*
 * Implementers add their identifying bytes to the digest they are given, using CHARSET to encode
 * any text.
 */
package app.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that feeds its identity into a disk cache key.
 */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
