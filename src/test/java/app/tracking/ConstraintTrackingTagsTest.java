/*
 * Checks the exact text of the tracking log tag, and that its 22 characters stay within Android's
 * 23-character limit for tags.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConstraintTrackingTagsTest {
    @Test
    public void tagIsMadeFromTheWorkerNameAndFitsAndroidsLimit() {
        assertEquals("WM-ConstraintTrkngWrkr", ConstraintTrackingTags.TAG);
        assertTrue(ConstraintTrackingTags.TAG.length() <= 23);
    }
}
