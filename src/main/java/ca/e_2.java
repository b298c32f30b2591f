/*
 * Joins two parent interfaces under one two-parameter type and adds one void method.
 */
package ca;

import w9.l_2;

public interface e_2<T, V> extends f_2<V>, l_2<T, V> {

    void j();
}
