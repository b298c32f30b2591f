/*
 * Lays out a VerticalSeekBar inside a plain activity and finds its track and thumb by id. It then
 * calls the thumb's touch listener directly with raw screen y values. The test checks how drag
 * distance maps onto progress, how progress is clamped to the range 0 to 100, and which values the
 * press and release listeners receive.
 */
package com.example.seebarcustom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calrinia.swip_to_back.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.dialog.Prefs;

@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {
    @Before
    public void setUp() {
        Prefs.preferences = null;
    }

    @Test
    public void draggingThumbSetsProgressAndReportsPressAndRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalSeekBar bar = new VerticalSeekBar(activity);
        // The density is truncated to an int, so every size below is a whole multiple of it.
        int px = (int) (activity.getResources().getDisplayMetrics().density);
        activity.setContentView(bar, new FrameLayout.LayoutParams(100 * px, 440 * px));
        shadowOf(Looper.getMainLooper()).idle();
        View track = bar.findViewById(R.id.barCardView);
        View thumb = bar.findViewById(R.id.thumbView);
        int trackTop = ((FrameLayout.LayoutParams) track.getLayoutParams()).topMargin;
        int trackHeight = track.getMeasuredHeight();
        // The bar is 440 dp tall and its track 400 dp, so trackHeight is the distance that spans
        // the full range.
        assertEquals(400 * px, trackHeight);

        List<Integer> reported = new ArrayList<>();
        // Both listeners append to one list, so the final check also fixes their order: the press
        // value first, then the release value.
        bar.setOnPressListener(progress -> { reported.add(progress); return null; });
        bar.setOnReleaseListener(progress -> { reported.add(progress); return null; });
        bar.setProgress(30);
        View.OnTouchListener touch = shadowOf(thumb).getOnTouchListener();

        // Pressing the thumb's centre and moving by d moves the value by d / trackHeight of the range.
        int down = 1000;
        touch.onTouch(thumb, event(MotionEvent.ACTION_DOWN, down));
        touch.onTouch(thumb, event(MotionEvent.ACTION_MOVE, down));
        assertEquals(30, bar.getCurrentProgress());
        // Moving up by trackHeight / 5 adds 100 / 5 = 20, so 30 becomes 50. The first move, at the
        // press point itself, changed nothing.
        touch.onTouch(thumb, event(MotionEvent.ACTION_MOVE, down - trackHeight / 5));
        assertEquals(50, bar.getCurrentProgress());
        // The thumb's centre follows the finger: at 50 it sits halfway down the track.
        assertEquals(trackTop + trackHeight / 2,
                ((FrameLayout.LayoutParams) thumb.getLayoutParams()).topMargin + thumb.getMeasuredHeight() / 2);

        // Above the top is the maximum, at or past the bottom 0.
        touch.onTouch(thumb, event(MotionEvent.ACTION_MOVE, down - trackHeight));
        assertEquals(100, bar.getCurrentProgress());
        touch.onTouch(thumb, event(MotionEvent.ACTION_MOVE, down + trackHeight));
        assertEquals(0, bar.getCurrentProgress());
        touch.onTouch(thumb, event(MotionEvent.ACTION_MOVE, down - trackHeight / 2));
        // Half the track up from the press point gives 30 + 50 = 80. Release reports 80, and press
        // had reported the starting 30.
        touch.onTouch(thumb, event(MotionEvent.ACTION_UP, down - trackHeight / 2));

        assertEquals(List.of(30, 80), reported);
    }

    private static MotionEvent event(int action, float rawY) {
        // obtain uses these values as both the local and the raw coordinates; x is fixed at 10,
        // since only y matters.
        return MotionEvent.obtain(0, 0, action, 10, rawY, 0);
    }
}
