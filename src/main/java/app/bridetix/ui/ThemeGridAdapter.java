/*
 * Feeds a grid with one cell per drawable resource id in colorList; each cell is an image card
 * sized from MenuActivity's screen width. The saved theme's cell is highlighted. getItem and
 * getItemId return null and 0, so only the position links a cell to its theme.
 */
package app.bridetix.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.dialog.Prefs;

import com.calrinia.swip_to_back.MenuActivity;
import com.calrinia.swip_to_back.R;

public final class ThemeGridAdapter extends BaseAdapter {
    public final Context context;
    public final int[] colorList;
    public final LayoutInflater inflater;

    public ThemeGridAdapter(Context context, int[] colourList) {
        this.context = context;
        this.colorList = colourList;
        inflater = (LayoutInflater.from(context));
    }


    @Override
    public int getCount() {
        return colorList.length;
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call without reusing convertView, so each cell reflects
        // the theme index as read at that moment.
        View view = inflater.inflate(R.layout.activity_gridview_theme, null);
        CardView cardView = view.findViewById(R.id.layoutCardView);
        cardView.getLayoutParams().width = (int) (MenuActivity.screenWidth * 0.4);
        // Cells are 40% of the screen wide with a 400:480 aspect, e.g. 432 × 518 px on a 1080 px
        // screen. MenuActivity.screenWidth must be set before the grid draws, or the cells get
        // zero size.
        cardView.getLayoutParams().height = (int) (MenuActivity.screenWidth * 0.4 * 480.0 / 400.0);
        float elv = 0;
        // The cell whose position equals the stored theme index gets a pink card raised to
        // elevation 5. Every other cell gets color 0, which is fully transparent, and no
        // elevation.
        if (Prefs.getThemeIndex(context) == position) {
            cardView.setCardBackgroundColor(Color.parseColor("#fb47dc"));
            elv = 5f;
        } else {
            cardView.setCardBackgroundColor(0);
        }
        cardView.setElevation(elv);
        ImageView icon = view.findViewById(R.id.icon);
        icon.getLayoutParams().width = (int) (MenuActivity.screenWidth * 0.4);
        icon.getLayoutParams().height = (int) (MenuActivity.screenWidth * 0.4 * 480.0 / 400.0);
        icon.setImageResource(colorList[position]);
        return view;
    }

}
