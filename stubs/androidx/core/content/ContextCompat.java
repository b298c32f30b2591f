// Stand-in for AndroidX ContextCompat: getColor gives the colour of a colour resource for the
// context's theme.
package androidx.core.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
