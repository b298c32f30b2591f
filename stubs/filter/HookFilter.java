// Stand-in for the hooking library's member filter: accept(...) says whether a member is
// hooked, release() frees what the filter holds.
package filter;

import reflect.MemberRef;

public interface HookFilter {
    boolean accept(MemberRef member);

    void release();
}
