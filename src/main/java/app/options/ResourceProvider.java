/*
 * Provides Resource values and the Decoder chosen for a given Options.
 */
package app.options;

import engine.Resource;

public interface ResourceProvider<T> extends Provider<Resource<T>> {
    Decoder getDecoder(Options options);
}
