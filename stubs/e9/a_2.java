// Stand-in for Gson's TypeToken: field a is the raw class of the type.
package e9;

public class a_2<T> {
    public final Class<? super T> a;

    public a_2(Class<? super T> rawType) {
        this.a = rawType;
    }
}
