/*
 * Returning false from onTouch marks the event as unhandled, so Android goes on to the view's own
 * onTouchEvent.
 */
package app.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes no touch, so the row's own click listener still gets the tap.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
