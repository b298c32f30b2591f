/*
 * Checks that IntentFieldFilter accepts a field only when Intent itself declares it, whether
 * public or private, and rejects fields inherited from an interface or declared by another class.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reflect.MemberRef;

@RunWith(RobolectricTestRunner.class)
public class IntentFieldFilterTest {
    @Test
    public void acceptsOnlyFieldsThatIntentDeclares() throws Exception {
        IntentFieldFilter filter = new IntentFieldFilter();
        // Both the public constant and the private mAction are declared by Intent, so both pass.
        assertTrue(filter.accept(new MemberRef(Intent.class.getField("EXTRA_TEXT"))));
        assertTrue(filter.accept(new MemberRef(Intent.class.getDeclaredField("mAction"))));
        // Reachable through Intent, but declared by Parcelable.
        assertFalse(filter.accept(
                new MemberRef(Intent.class.getField("CONTENTS_FILE_DESCRIPTOR"))));
        // Bundle.EMPTY is declared by Bundle, so it is rejected.
        assertFalse(filter.accept(new MemberRef(Bundle.class.getField("EMPTY"))));
        filter.release();
    }
}
