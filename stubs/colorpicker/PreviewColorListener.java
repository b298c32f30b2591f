// Stand-in for the dhaval2404 colour picker's preview listener: each colour the picker reports is
// shown on the preview card.
package colorpicker;

import com.google.android.material.card.MaterialCardView;

import callback.ColorSelectionListener;

public class PreviewColorListener implements ColorSelectionListener {
    private final MaterialCardView preview;

    public PreviewColorListener(MaterialCardView preview) {
        this.preview = preview;
    }

    @Override
    public void onColorSelected(String color, int colorInt) {
        preview.setCardBackgroundColor(colorInt);
    }
}
