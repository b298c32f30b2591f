/*
 * Drives the left-edge back gesture for the accessibility service, using touch fields and views
 * stored on that service. ACTION_DOWN records the start point, clears the armed flag and applies
 * the visibility and colour preferences. Each ACTION_MOVE grows a liquid shape in proportion to
 * the distance from the start and positions it at the finger. Once the shape is large enough, it
 * shows an arrow icon and arms the gesture. ACTION_UP or ACTION_CANCEL collapses both views and,
 * only if armed, plays vibration and sound and runs the action chosen in preferences.
 */
package app.bridetix.ui;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calrinia.swip_to_back.R;
import com.calrinia.swip_to_back.ServiceLeftAreaTouch;
import app.dialog.Prefs;
import util.VibrationPattern;

public final class LeftAreaTouchListener implements View.OnTouchListener {

    /**
     * Holds the leftArrow, backicon and leftCard views, the screen size, and the
     * touchStartX/touchStartY/swipeFlag state that persists between touch events.
     */
    public final ServiceLeftAreaTouch service;

    public LeftAreaTouchListener(ServiceLeftAreaTouch service) {
        this.service = service;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ServiceLeftAreaTouch s = service;
        float x, y;
        float dx, dy;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            // The start point is stored on the service so later MOVE events can measure how far
            // the finger has travelled.
            s.touchStartX = x;
            s.touchStartY = y;
            // Each new gesture starts unarmed; only a MOVE that reaches the threshold sets
            // swipeFlag.
            s.swipeFlag = false;
            // Preferences are created lazily from the "screen_record" file; the same check guards
            // the action lookup below.
            if (Prefs.preferences == null) {
                Prefs.preferences = s.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
            }
            // "show_liqid_left" defaults to true; with alpha 0 the shapes are invisible, but the
            // gesture still arms and fires its action.
            boolean showLiquid = Prefs.preferences.getBoolean("show_liqid_left", true);
            if (showLiquid) {
                s.leftArrow.setAlpha(1f);
                s.backicon.setAlpha(1f);
            } else {
                s.leftArrow.setAlpha(0f);
                s.backicon.setAlpha(0f);
            }
            String colorStr = Prefs.getLiquidColor(s);
            // Prefs.getLiquidColor must return a string that Color.parseColor accepts, such as
            // "#RRGGBB"; otherwise parseColor throws IllegalArgumentException.
            s.leftArrow.setColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.SRC_ATOP);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Both views collapse on every release or cancel, whether or not the gesture fires.
            s.leftArrow.setScaleX(0f);
            s.backicon.setScaleX(0f);
            s.leftArrow.invalidate();
            // The swipe went far enough: give feedback and run the configured action.
            if (s.swipeFlag) {
                Vibrator vibrator = (Vibrator) s.getSystemService("vibrator");
                if (Prefs.isVibrateEnabled(s) && vibrator != null && vibrator.hasVibrator()) {
                    // API 26 and later vibrate with the VibrationEffect from VibrationPattern;
                    // older devices use a single 100 ms pulse.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationPattern.pattern());
                    } else {
                        vibrator.vibrate(100L);
                    }
                }
                try {
                    if (Prefs.isSoundEnabled(s)) {
                        // Any earlier player is released before a new one is created, so
                        // SoundHolder never holds more than one live player.
                        MediaPlayer player = SoundHolder.player;
                        if (player != null) {
                            player.release();
                        }
                        SoundHolder.player = null;
                        // MediaPlayer.create returns null when it cannot prepare the resource,
                        // which is why each use below is null-checked.
                        SoundHolder.player = MediaPlayer.create(s, R.raw.tap);
                        if (SoundHolder.player != null) {
                            SoundHolder.player.start();
                        }
                        if (SoundHolder.player != null) {
                            // The completion listener releases the player and clears SoundHolder
                            // once the sound finishes.
                            SoundHolder.player.setOnCompletionListener(new ReleasePlayerOnCompletion());
                        }
                    }
                } catch (Exception e) {
                }
                if (Prefs.preferences == null) {
                    Prefs.preferences = s.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                }
                // Default 1 is back and 0 does nothing; 2 and 4 both open recents, 3 quick
                // settings, 5 the power dialog, 6/7 raise/lower music volume with the volume UI, 8
                // notifications, 9 lock screen, 10 screenshot.
                int action = Prefs.preferences.getInt("left_action", 1);
                if (action != 0) {
                    if (action == 1) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                    }
                    if (action == 2) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                    }
                    if (action == 3) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                    }
                    if (action == 4) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                    }
                    if (action == 5) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                    }
                    if (action == 6) {
                        AudioManager audioManager = (AudioManager) s.getSystemService("audio");
                        if (audioManager != null) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                        }
                    }
                    if (action == 7) {
                        AudioManager audioManager2 = (AudioManager) s.getSystemService("audio");
                        if (audioManager2 != null) {
                            audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        }
                    }
                    if (action == 8) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                    }
                    if (action == 9) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    }
                    if (action == 10) {
                        s.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                    }
                }
            }
            // Cleared after every release, so the next gesture must cross the threshold again
            // before it can fire.
            s.swipeFlag = false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            x = event.getX();
            float rawY = event.getY();
            s.leftArrow.setPivotX(0f);
            // Example: dx = 300, dy = 400 gives dist 500 and scale 500/550 ≈ 0.91, clamped to 0.7;
            // a straight 220 px drag gives exactly 0.4, which arms the gesture.
            dx = x - s.touchStartX;
            dy = rawY - s.touchStartY;
            float dist = (float) Math.sqrt((dy * dy) + (dx * dx));
            float scale = dist / 550.0f;
            if (scale > 0.7f) {
                scale = 0.7f;
            }
            s.leftArrow.setScaleX(scale);
            Log.d("xx", x + ":" + rawY + ":" + s.leftArrow.getY() + ":");
            double screenW = s.screenWidth;
            // Width is 20% and height 60% of the screen width; at 1080 px that is 216 x 648.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (0.2d * screenW), (int) (screenW * 0.6d));
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // The touch y inside the card is shifted by screenHeight minus the card height;
            // subtracting the arrow's height then puts the shape's bottom edge at that point.
            // Example: 2340 − 1000 + 300 = 1640, and with a 648 px shape the topMargin is 992.
            int top = (s.screenHeight - s.leftCard.getHeight()) + ((int) rawY);
            params.topMargin = top - s.leftArrow.getHeight();
            // The factor of 0 always gives a left margin of 0, keeping the shape flush with the
            // left edge.
            params.leftMargin = -((int) (0.0f * s.leftArrow.getWidth()));
            s.leftArrow.setLayoutParams(params);
            // Below this scale the swipe does not count yet; above it the arrow shows and the action is armed.
            if (scale < 0.4d) {
                s.backicon.setScaleX(0.0f);
            } else {
                double screenW2 = s.screenWidth;
                // The arrow icon is square at 6% of the screen width, about 64 px at 1080.
                int arrowSize = (int) (screenW2 * 0.06d);
                FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(arrowSize, arrowSize);
                arrowParams.gravity = Gravity.TOP | Gravity.LEFT;
                int arrowTop = (s.screenHeight - s.leftCard.getHeight()) + ((int) rawY);
                int liquidH = s.leftArrow.getHeight();
                int liquidCenter = liquidH / 2;
                int arrowH = s.backicon.getHeight();
                int arrowCenter = arrowH / 2;
                // The shape's centre is its bottom (arrowTop) minus half its height; taking half
                // the icon's height off again centres the icon vertically on the shape.
                arrowParams.topMargin = arrowTop - liquidCenter;
                arrowParams.topMargin -= arrowCenter;
                double liquidW = s.leftArrow.getWidth() * 0.3d;
                float scaleX = s.leftArrow.getScaleX();
                // The horizontal offset follows the shape's current scale: at 216 px width, 216 ×
                // 0.3 × 0.7 ≈ 45 px.
                arrowParams.leftMargin = (int) (liquidW * scaleX);
                s.backicon.setLayoutParams(arrowParams);
                // A negative scale both mirrors the icon and makes it visible again after the 0
                // set below the threshold.
                s.backicon.setScaleX(-1.0f);
                s.swipeFlag = true;
            }
        }
        // Returning true for every event keeps this view receiving the MOVE and UP events of the
        // gesture.
        return true;
    }
}
