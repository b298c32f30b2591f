// Stand-in for AndroidX CardView: a FrameLayout drawn on a rounded rectangle (a GradientDrawable
// background, white until set) that also clips its children to it. setRadius, setCardBackgroundColor
// and setCardElevation change it. From XML it reads app:cardBackgroundColor when the app's resources
// declare that attribute.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        card.setColor(Color.WHITE);
        // Only the background colour is read from XML here. cardCornerRadius, cardElevation and
        // the content padding attributes are ignored, though AndroidX CardView applies them.
        // Without a colour the card is white, where AndroidX picks a light or dark default from
        // the theme.
        if (attrs != null) {
            TypedArray a = styled(context, attrs, "cardBackgroundColor");
            if (a != null) {
                card.setColor(a.getColor(0, Color.WHITE));
                a.recycle();
            }
        }
        setBackground(card);
        setClipToOutline(true);
    }

    /** The XML value of the app's attribute of that name, or null if the app has no such attribute. */
    private static TypedArray styled(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public void setRadius(float radius) {
        card.setCornerRadius(radius);
        invalidateOutline();
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }
}
