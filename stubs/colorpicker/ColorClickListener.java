// Stand-in for the dhaval2404 colour picker's recent-colour click: the tapped swatch's colour
// becomes the picker's colour and is shown on the preview card.
package colorpicker;

import com.github.dhaval2404.colorpicker.ColorPickerView;
import com.google.android.material.card.MaterialCardView;

import callback.ColorSelectionListener;

public class ColorClickListener implements ColorSelectionListener {
    private final ColorPickerView picker;
    private final MaterialCardView preview;

    public ColorClickListener(ColorPickerView picker, MaterialCardView preview) {
        this.picker = picker;
        this.preview = preview;
    }

    @Override
    public void onColorSelected(String color, int colorInt) {
        picker.setColor(colorInt);
        preview.setCardBackgroundColor(colorInt);
    }
}
