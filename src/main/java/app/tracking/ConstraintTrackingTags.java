package app.tracking;

import i3.g_2;

/**
 * Log tag of the constraint tracking worker.
 */
public final class ConstraintTrackingTags {
    /**
     * The name passes through g_2.f before use; keeping the result in one constant gives every log
     * call the same tag.
     */
    public static final String TAG = g_2.f("ConstraintTrkngWrkr");
}
