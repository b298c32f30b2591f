// Stand-in for the dhaval2404 ColorPickerView: a colour field (hue from left to right; white at
// the top, the pure hue in the middle, black at the bottom) that picks the colour under the
// finger and reports it to the listener set with setColorListener. setColor(color) makes it the
// picked colour and moves the marker to where the field is nearest to it.
package com.github.dhaval2404.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import callback.ColorSelectionListener;
import colorutil.ColorFormat;

public class ColorPickerView extends View {
    private static final int[] HUES = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000,
    };

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader hueShader;
    private Shader shadeShader;
    private float markerX;
    private float markerY;
    private int color = Color.WHITE;
    private ColorSelectionListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColorListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    /** The colour picked, opaque. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color | 0xFF000000;
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float hue = 0;
        if (max > min) {
            float range = max - min;
            if (max == r) {
                hue = (g - b) / range;
            } else if (max == g) {
                hue = (b - r) / range + 2;
            } else {
                hue = (r - g) / range + 4;
            }
            hue = (hue + 6) % 6;
        }
        markerX = hue / 6;
        // Light colours sit in the white half (their lowest channel tells how far from white),
        // dark ones in the black half (their highest channel tells how far from black).
        markerY = max >= 1 - min ? (1 - min) / 2 : 1 - max / 2;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (280 * density), widthMeasureSpec),
                resolveSize((int) (200 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        hueShader = new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP);
        shadeShader = new LinearGradient(0, 0, 0, h,
                new int[] {Color.WHITE, 0x00FFFFFF, 0x00000000, Color.BLACK},
                new float[] {0f, 0.5f, 0.5f, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hueShader == null) {
            return;
        }
        fill.setShader(hueShader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        fill.setShader(shadeShader);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        float radius = 10 * getResources().getDisplayMetrics().density;
        marker.setColor(markerY < 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(markerX * getWidth(), markerY * getHeight(), radius, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        markerX = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        markerY = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        color = colorAt(markerX, markerY);
        invalidate();
        if (listener != null) {
            listener.onColorSelected(ColorFormat.toHex(color), color);
        }
        return true;
    }

    /** The colour drawn at (x, y), both as fractions of the view's size. */
    private static int colorAt(float x, float y) {
        float position = x * (HUES.length - 1);
        int segment = Math.min((int) position, HUES.length - 2);
        float along = position - segment;
        int from = HUES[segment];
        int to = HUES[segment + 1];
        float[] hue = {
                mix(Color.red(from), Color.red(to), along),
                mix(Color.green(from), Color.green(to), along),
                mix(Color.blue(from), Color.blue(to), along),
        };
        int[] rgb = new int[3];
        for (int n = 0; n < 3; n++) {
            // Top half: from white to the hue; bottom half: from the hue to black.
            rgb[n] = Math.round(y < 0.5f ? mix(255, hue[n], y * 2) : hue[n] * (1 - y) * 2);
        }
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    private static float mix(float from, float to, float along) {
        return from + (to - from) * along;
    }
}
