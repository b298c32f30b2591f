package app.bridetix.ui;

import android.view.View;

/**
 * Empty handler. Attaching it marks the view clickable, so taps are absorbed there.
 */
public final class PlaceholderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
