package ca;

/**
 * Marker parent of e_2.
 */
public interface f_2<V> {
}
