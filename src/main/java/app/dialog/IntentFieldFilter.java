/*
 * Accepts a member only when its target is a field declared by Intent itself.
 */
package app.dialog;

import android.content.Intent;

import java.lang.reflect.Field;

import filter.HookFilter;
import reflect.MemberRef;

public final class IntentFieldFilter implements HookFilter {
    @Override
    public boolean accept(MemberRef member) {
        // The target must be a Field, or the cast throws.
        return ((Field)member.target).getDeclaringClass().equals(Intent.class);
    }

    @Override
    public void release() {
    }
}
