// Stand-in for the dhaval2404 colour picker's settings object. Of what it is given (context,
// title, button texts, callback, starting colour, swatch shape) it keeps the callback, which
// PositiveButtonClickListener reports the chosen colour to; the caller builds the dialog itself.
package colorpicker;

import android.content.Context;

import callback.ColorSelectionListener;
import swatch.SwatchShape;

public class ColorPickerSetup {
    private final ColorSelectionListener callback;

    public ColorPickerSetup(Context context, String title, String positiveButton, String negativeButton,
            ColorSelectionListener callback, String defaultColor, SwatchShape colorShape) {
        this.callback = callback;
    }

    public ColorSelectionListener getCallback() {
        return callback;
    }
}
