/*
 * Does nothing on click, because the handler body is empty.
 */
package app.bridetix.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
