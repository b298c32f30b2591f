package app.options;

/**
 * Turns source data into a resource; chosen by a ResourceProvider.
 */
public interface Decoder {
}
