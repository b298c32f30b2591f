package ca;

/**
 * Marker parent of c_2.
 */
public interface a_2<R> {
}
