// Stand-in for the hooking library's member reference: target is the member it points at,
// such as a java.lang.reflect.Field or Method.
package reflect;

public final class MemberRef {
    public final Object target;

    public MemberRef(Object target) {
        this.target = target;
    }
}
