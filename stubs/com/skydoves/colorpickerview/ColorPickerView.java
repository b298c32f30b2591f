// Stand-in for the skydoves ColorPickerView: a colour field (hue from left to right; white at the
// top, the pure hue in the middle, black at the bottom) that picks the colour under the finger.
// Once setPreferenceName(name) is set, each pick is kept in SharedPreferences under that name
// (and name_x, name_y for the marker), and setPreferenceName restores a kept pick. White at first.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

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
    protected int color = Color.WHITE;
    private String preferenceName;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setPreferenceName(String name) {
        preferenceName = name;
        SharedPreferences preferences = preferences();
        if (name != null && preferences.contains(name)) {
            color = preferences.getInt(name, color);
            markerX = preferences.getFloat(name + "_x", 0);
            markerY = preferences.getFloat(name + "_y", 0);
            invalidate();
        }
    }

    /** The colour picked, opaque. */
    public int getColor() {
        return color;
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences("ColorPickerView", Context.MODE_PRIVATE);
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
        if (event.getActionMasked() == MotionEvent.ACTION_UP && preferenceName != null) {
            preferences().edit()
                    .putInt(preferenceName, color)
                    .putFloat(preferenceName + "_x", markerX)
                    .putFloat(preferenceName + "_y", markerY)
                    .apply();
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
