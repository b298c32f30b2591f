// Stand-in for AndroidX RecyclerView: a ViewGroup that shows one view per item of its adapter
// (all made and bound when the adapter is set; nothing is recycled), measured and placed by its
// layout manager. With no layout manager the items are not placed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            addItems(adapter);
        }
    }

    private <VH extends ViewHolder> void addItems(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int n = 0; n < getChildCount(); n++) {
            measureChild(getChildAt(n), widthMeasureSpec, unspecified);
        }
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int content = layoutManager == null ? 0
                : layoutManager.layoutChildren(this, width - getPaddingLeft() - getPaddingRight(), false);
        setMeasuredDimension(width, resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layoutManager != null) {
            layoutManager.layoutChildren(this, right - left - getPaddingLeft() - getPaddingRight(), true);
        }
    }

    /** Places the parent's measured children inside its padding. */
    public abstract static class LayoutManager {
        /**
         * Works out where each child goes within the given width, places them if place is true,
         * and gives the height they take.
         */
        public abstract int layoutChildren(RecyclerView parent, int width, boolean place);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
