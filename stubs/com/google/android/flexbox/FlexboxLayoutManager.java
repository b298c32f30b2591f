// Stand-in for Google's FlexboxLayoutManager: a RecyclerView layout manager that lays the items
// left to right in rows, starting a new row when the next item does not fit.
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public FlexboxLayoutManager(Context context) {
    }

    @Override
    public int layoutChildren(RecyclerView parent, int width, boolean place) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int n = 0; n < parent.getChildCount(); n++) {
            View child = parent.getChildAt(n);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > 0 && x + childWidth > width) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (place) {
                int left = parent.getPaddingLeft() + x;
                int top = parent.getPaddingTop() + y;
                child.layout(left, top, left + childWidth, top + childHeight);
            }
            x += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        return y + rowHeight;
    }
}
