package app.options;

/**
 * Supplies values of type T.
 */
public interface Provider<T> {
}
