// Stand-in for Gson's TypeAdapterFactory: a(...) gives the adapter for a type, or null.
package z8;

public interface v {
    <T> u_2<T> a(i_2 gson, e9.a_2<T> type);
}
