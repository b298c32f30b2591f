// Stand-in for Glide's Resource<T>, a decoded resource; only used as a type here.
package engine;

public interface Resource<T> {
}
