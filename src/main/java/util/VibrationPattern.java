/*
 * Stateless helper; each call builds a new effect for a Vibrator, and DEFAULT_AMPLITUDE leaves the
 * strength to the device.
 */
package util;

import android.os.VibrationEffect;

/**
 * The swipe feedback for API 26 and up: one 100 ms pulse, the same length older devices get.
 */
public final class VibrationPattern {
    public static VibrationEffect pattern() {
        return VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
