// Stand-in for the skydoves ColorPickerDialog builder: an AlertDialog.Builder whose i() makes the
// picker view d, h(listener) adds an OK button that reports d's colour as a b_2 envelope,
// g(listener) a Cancel button. create() puts d in the dialog with g pixels of space below it.
// e and f are on/off flags the caller sets; this stand-in keeps them but its dialog does not
// change with them.
package g9;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.skydoves.colorpickerview.ColorPickerView;

import j9.a_2;

public class f_2 extends androidx.appcompat.app.AlertDialog.Builder {
    public ColorPickerView d;
    public boolean e;
    public boolean f;
    public int g;

    public f_2(Context context) {
        super(context);
    }

    public f_2 i() {
        d = new ColorPickerView(getContext());
        return this;
    }

    public f_2 h(a_2 listener) {
        setPositiveButton(android.R.string.ok, (dialog, which) -> {
            if (d != null) {
                listener.b(new b_2(d.getColor()));
            }
        });
        return this;
    }

    public f_2 g(DialogInterface.OnClickListener listener) {
        setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        if (d != null) {
            if (d.getParent() != null) {
                ((ViewGroup) d.getParent()).removeView(d);
            }
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(0, 0, 0, g);
            layout.addView(d);
            setView(layout);
        }
        return super.create();
    }
}
