/*
 * Click handler with an empty body, so clicks have no effect.
 */
package app.bridetix.ui;

import android.view.View;

public final class IgnoreClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
