// Stand-in for Gson's TypeAdapter, write side only: a(...) writes a value to the JSON writer.
package z8;

public abstract class u_2<T> {
    public abstract void a(f9.a_2 out, T value);
}
