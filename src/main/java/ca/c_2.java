/*
 * Joins two parent interfaces into one type and adds no members.
 */
package ca;

public interface c_2<R> extends a_2<R>, m9.a_2<R> {
}
