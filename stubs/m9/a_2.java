// Stand-in for a Kotlin coroutines interface (a parent of ca.c_2); declares nothing here.
package m9;

public interface a_2<R> {
}
