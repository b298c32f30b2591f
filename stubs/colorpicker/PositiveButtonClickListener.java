// Stand-in for the dhaval2404 colour picker's OK button: the picker's colour is added to the
// recent colours and reported to the setup's callback as ("#RRGGBB", colour int).
package colorpicker;

import android.content.DialogInterface;

import com.github.dhaval2404.colorpicker.ColorPickerView;

import colorutil.ColorFormat;
import storage.RecentColorsStore;

public class PositiveButtonClickListener implements DialogInterface.OnClickListener {
    private final ColorPickerView picker;
    private final ColorPickerSetup setup;
    private final RecentColorsStore store;

    public PositiveButtonClickListener(ColorPickerView picker, ColorPickerSetup setup, RecentColorsStore store) {
        this.picker = picker;
        this.setup = setup;
        this.store = store;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = picker.getColor();
        String hex = ColorFormat.toHex(color);
        store.addColor(hex);
        if (setup.getCallback() != null) {
            setup.getCallback().onColorSelected(hex, color);
        }
    }
}
