/*
 * Empty click listener; PositionActivity attaches it to the color card.
 */
package app.bridetix.ui;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // No action.
    }
}
