// Stand-in for a Kotlin coroutines interface (a parent of ca.e_2); declares nothing here.
package w9;

public interface l_2<T, V> {
}
