// Stand-in for the dhaval2404 colour picker's recent-colours adapter: one 36 dp swatch per
// "#RRGGBB" colour (round for SwatchShape.CIRCLE, square otherwise); a tap reports the swatch's
// colour to clickListener.
package recentcolors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import callback.ColorSelectionListener;
import swatch.SwatchShape;

public class RecentColorsAdapter extends RecyclerView.Adapter<RecentColorsAdapter.SwatchHolder> {
    public SwatchShape shape;
    public ColorSelectionListener clickListener;
    private final List<String> colors;

    public RecentColorsAdapter(List<String> colors) {
        this.colors = colors;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        FrameLayout item = new FrameLayout(parent.getContext());
        int margin = (int) (4 * density);
        item.setPadding(margin, margin, margin, margin);
        View swatch = new View(parent.getContext());
        int size = (int) (36 * density);
        item.addView(swatch, new FrameLayout.LayoutParams(size, size));
        return new SwatchHolder(item, swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        String hex = colors.get(position);
        int color = Color.parseColor(hex);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape == SwatchShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        holder.swatch.setBackground(drawable);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onColorSelected(hex, color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        final View swatch;

        SwatchHolder(View itemView, View swatch) {
            super(itemView);
            this.swatch = swatch;
        }
    }
}
