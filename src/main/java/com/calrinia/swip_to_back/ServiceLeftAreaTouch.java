/*
 * Runs an accessibility service that lays touch strips along the left and right screen edges as
 * overlays and turns a long enough drag on the right strip into a system action chosen in
 * settings. onServiceConnected builds the strip, arrow and tutorial windows from the real display
 * size, sizes the left strip from stored percentages and hands its touches to
 * LeftAreaTouchListener, then calls setupRightArea for the right strip. A SharedPreferences
 * listener resizes, hides or rebuilds the strips as settings change. touchStartX, touchStartY and
 * swipeFlag carry one right-edge gesture from ACTION_DOWN through ACTION_MOVE to ACTION_UP.
 */
package com.calrinia.swip_to_back;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.calrinia.swip_to_back.recordscreen.MainMenuActivity;

import app.dialog.Prefs;
import util.VibrationPattern;
import app.bridetix.ui.HideOnClickListener;
import app.bridetix.ui.LeftAreaTouchListener;
import app.bridetix.ui.ReleasePlayerOnCompletion;
import app.bridetix.ui.SoundHolder;

/**
 * Its fields are public, and the instance itself is passed to LeftAreaTouchListener and
 * HideOnClickListener.
 */
public class ServiceLeftAreaTouch extends AccessibilityService {
    public boolean pendingFlag = false;
    /**
     * Real display size in pixels, system bar areas included; this class writes these only in
     * onServiceConnected, and every strip, arrow and icon size below is computed from them.
     */
    public int screenWidth;
    public int screenHeight;
    public WindowManager.LayoutParams leftParams;
    public WindowManager.LayoutParams rightParams;
    /**
     * Path windows cover the whole screen to draw the arrow and back icon during a drag; their
     * params add FLAG_NOT_TOUCHABLE so touches pass through to the apps beneath.
     */
    public WindowManager.LayoutParams leftPathParams;
    public WindowManager.LayoutParams rightPathParams;
    public View leftView, rightView, leftPathView, rightPathView;
    public WindowManager windowManager;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * Becomes true during ACTION_MOVE once the drag scale reaches 0.4, and is cleared on
     * ACTION_DOWN and after ACTION_UP or ACTION_CANCEL; the right-side action fires only if it is
     * true at release.
     */
    public boolean swipeFlag = false;
    public CardView leftCard, rightCard;
    public ImageView leftArrow, rightArrow;
    /**
     * Start point of the current right-strip touch, in the card's own coordinates from getX/getY;
     * ACTION_MOVE measures drag distance from it.
     */
    public float touchStartY = 0;
    public float touchStartX;
    public View firstInstallView;
    public WindowManager.LayoutParams firstInstallParams;
    public ImageView backicon, backicon2;
    /**
     * Shared by all four size branches of the preference listener, each of which clears every
     * pending callback before posting, so a size change on one side also cancels a fade still
     * pending for the other side.
     */
    public final Handler hideHandler = new Handler();
    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onServiceConnected() {
        // Every overlay is built here rather than in onCreate, because TYPE_ACCESSIBILITY_OVERLAY
        // windows can be added only once the service is connected.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        

        // Inflated with a null parent because each view becomes the root of its own overlay
        // window; both path views use the same layout, so each has its own customView2 and
        // icon_back.
        leftView = LayoutInflater.from(ServiceLeftAreaTouch.this).inflate(R.layout.service_left_layout, null, false);
        leftPathView = LayoutInflater.from(ServiceLeftAreaTouch.this).inflate(R.layout.service_path_layout, null, false);

        firstInstallView = LayoutInflater.from(ServiceLeftAreaTouch.this).inflate(R.layout.service_first_intall_layout, null, false);

        rightView = LayoutInflater.from(ServiceLeftAreaTouch.this).inflate(R.layout.service_right_layout, null, false);
        rightPathView = LayoutInflater.from(ServiceLeftAreaTouch.this).inflate(R.layout.service_path_layout, null, false);
        // WRAP_CONTENT lets the window take the card's size, so only the strip itself captures
        // touches and the rest of the screen stays usable; FLAG_NOT_FOCUSABLE leaves key input
        // with the app underneath.
        leftParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                PixelFormat.TRANSLUCENT
        );
        // No window animation, so each updateViewLayout after a size change moves the window at
        // once instead of animating.
        leftParams.windowAnimations = 0;
        leftPathParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                PixelFormat.TRANSLUCENT
        );

        leftPathParams.windowAnimations = 0;
        // Touchable and, once sized below, full-screen, so while the tutorial shows it covers the
        // whole display until it is hidden.
        firstInstallParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                PixelFormat.TRANSLUCENT
        );
        firstInstallParams.windowAnimations = 0;

        rightParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                PixelFormat.TRANSLUCENT
        );
        rightParams.windowAnimations = 0;
        rightPathParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                PixelFormat.TRANSLUCENT
        );
        rightPathParams.windowAnimations = 0;
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the status and navigation bar areas, which the full-screen path
        // windows need to match the actual screen.
        display.getRealSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        // With BOTTOM|CENTER_HORIZONTAL gravity, x is an offset from the horizontal center and y
        // lifts the window up from the bottom edge.
        leftParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Moves the window's center half a strip width in from the left edge so the strip sits
        // flush with it; with W=1080 the strip is (int)86.4=86 px, so x = -540 + 43 = -497.
        leftParams.x = -screenWidth / 2 + (int) (screenWidth * 0.08) / 2;
        leftParams.y = (int) (screenHeight * 0.1);
        // Centered full-screen windows, so a margin inside the path view equals a screen
        // coordinate.
        leftPathParams.gravity = Gravity.CENTER;
        leftPathParams.x = 0;
        leftPathParams.width = screenWidth;
        leftPathParams.height = screenHeight;

        rightParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Mirror of the left offset; with W=1080, x = 540 - 43 = 497, flush with the right edge.
        rightParams.x = screenWidth / 2 - (int) (screenWidth * 0.08) / 2;
        rightParams.y = (int) (screenHeight * 0.1);

        rightPathParams.gravity = Gravity.CENTER;
        rightPathParams.x = 0;
        rightPathParams.width = screenWidth;
        rightPathParams.height = screenHeight;


        firstInstallParams.gravity = Gravity.CENTER;
        firstInstallParams.width = screenWidth;
        firstInstallParams.height = screenHeight;

        rightCard = rightView.findViewById(R.id.cardview_right_side);
        rightArrow = rightPathView.findViewById(R.id.customView2);
        // The right windows must be added before setupRightArea calls updateViewLayout on
        // rightView, since updating a view not attached to the window manager throws.
        windowManager.addView(rightView, rightParams);
        windowManager.addView(rightPathView, rightPathParams);
        windowManager.addView(leftView, leftParams);
        windowManager.addView(leftPathView, leftPathParams);

        // The tutorial window is added last, after the strip and path windows.
        windowManager.addView(firstInstallView, firstInstallParams);
        leftCard = leftView.findViewById(R.id.cardview_left_side);
       leftArrow = leftPathView.findViewById(R.id.customView2);
        // Alpha 0 hides the card but it still receives touches, so the strip works while
        // invisible.
        leftCard.setAlpha(0);
        // Card width is scaled by getLeftWidth and card height by getLeftHeight. At 50% width and
        // 100% height with W=1080 and H=2400, the card is 43 × 2160 px.
        int leftHeightPercent = Prefs.getLeftHeight(ServiceLeftAreaTouch.this);
        int leftWidthPercent = Prefs.getLeftWidth(ServiceLeftAreaTouch.this);


// Tạo LayoutParams cho FrameLayout với kích thước thay đổi dựa trên phần trăm
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.08 * leftWidthPercent / 100),
                (int) (screenHeight * 0.9 * leftHeightPercent / 100)
        );
        // The 0.9 height factor pairs with the window's 0.1 lift, so a 100% strip reaches exactly
        // the top of the screen: with H=2400, 240 + 2160 = 2400.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

// Thiết lập LayoutParams cho FrameLayout
        leftCard.setAlpha(0);
        leftCard.setLayoutParams(params);
        leftParams.y = (int) (screenHeight * 0.1);
        // Recomputed from the scaled width so the resized strip stays flush with the left edge; at
        // 50% width with W=1080 the card is 43 px, so x = -540 + 21 = -519.
        leftParams.x = -screenWidth / 2 + (int) (screenWidth * 0.08 * leftWidthPercent / 100) / 2;
        windowManager.updateViewLayout(leftView, leftParams);    // Tạo LayoutParams cho FrameLayout

        // The arrow box is 20% by 60% of the screen width, e.g. 216 × 648 px for W=1080.
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.2),
                (int) (screenWidth * 0.6)
        );
        params3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        leftArrow.setLayoutParams(params3);
        // Scale 0 keeps the arrow and back icon invisible until a drag scales them up.
        leftArrow.setScaleX(0f);
        backicon = leftPathView.findViewById(R.id.icon_back);

        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.07),
                (int) (screenWidth * 0.07)
        );
        params4.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        backicon.setLayoutParams(params4);
        backicon.setScaleX(0f);
        // Left-strip touches go to LeftAreaTouchListener, which is given this service.
        leftCard.setOnTouchListener(new LeftAreaTouchListener(
                this
        ));
        // Called only after rightCard, rightArrow and the right windows exist, because
        // setupRightArea sizes them and attaches the right touch listener.
        setupRightArea();
        prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

                // Handles one changed key per call; any exception, including the
                // NullPointerException from key.equals when key is null, is caught and ignored so
                // the service keeps running.
                try {
                    // Kiểm tra key
                    if (key.equals("size_right_width")) {
                        int rightHeightPercent = Prefs.getRightHeight(ServiceLeftAreaTouch.this);
                        int rightWidthPercent = Prefs.getRightWidth(ServiceLeftAreaTouch.this);
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                (int) (screenWidth * 0.08 * rightWidthPercent / 100),
                                (int) (screenHeight * 0.9 * rightHeightPercent / 100)
                        );
                        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        rightCard.setAlpha(1);
                        rightCard.setLayoutParams(params2);
                        // Same flush-to-edge offset as setupRightArea, recomputed from the new
                        // width percentage.
                        rightParams.x = screenWidth / 2 - (int) (screenWidth * 0.08 * rightWidthPercent / 100) / 2;
                        windowManager.updateViewLayout(rightView, rightParams);
                        Runnable runnabsole = new Runnable() {
                            @Override
                            public void run() {
                                rightCard.animate().alpha(0).setDuration(500);
                            }
                        };
                        hideHandler.removeCallbacksAndMessages(null);
                        // Only the latest fade stays scheduled, so rapid slider changes keep the
                        // card visible until 1 s after the last one.
                        hideHandler.postDelayed(runnabsole, 1000);
                    }
                    // Same rebuild as the width branch; both keys read both percentages, so either
                    // change applies the current pair.
                    if (key.equals("size_right_height")) {
                        int rightHeightPercent = Prefs.getRightHeight(ServiceLeftAreaTouch.this);
                        int rightWidthPercent = Prefs.getRightWidth(ServiceLeftAreaTouch.this);
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                (int) (screenWidth * 0.08 * rightWidthPercent / 100),
                                (int) (screenHeight * 0.9 * rightHeightPercent / 100)
                        );
                        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                        rightCard.setAlpha(1);
                        rightCard.setLayoutParams(params2);
                        rightParams.x = screenWidth / 2 - (int) (screenWidth * 0.08 * rightWidthPercent / 100) / 2;
                        windowManager.updateViewLayout(rightView, rightParams);
                        Runnable runnabsole = new Runnable() {
                            @Override
                            public void run() {
                                rightCard.animate().alpha(0).setDuration(500);
                            }
                        };
                        hideHandler.removeCallbacksAndMessages(null);
                        hideHandler.postDelayed(runnabsole, 1000);
                    }
                    // Left counterpart of the right size branches; the window x is recomputed so a
                    // narrower or wider card stays flush with the left edge.
                    if (key.equals("size_left_width")) {
                        int leftWidthPercent = Prefs.getLeftWidth(ServiceLeftAreaTouch.this);
                        int leftHeightPercent = Prefs.getLeftHeight(ServiceLeftAreaTouch.this);


// Tạo LayoutParams cho FrameLayout với kích thước thay đổi dựa trên phần trăm
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                (int) (screenWidth * 0.08 * leftWidthPercent / 100),
                                (int) (screenHeight * 0.9 * leftHeightPercent / 100)
                        );
                        params2.gravity = Gravity.BOTTOM | Gravity.LEFT;
                        leftCard.setAlpha(1);
                        leftCard.setLayoutParams(params2);
                        leftParams.x = -screenWidth / 2 + (int) (screenWidth * 0.08 * leftWidthPercent / 100) / 2;
                        windowManager.updateViewLayout(leftView, leftParams);
                        Runnable runnabsole2 = new Runnable() {
                            @Override
                            public void run() {
                                leftCard.animate().alpha(0).setDuration(500);
                            }
                        };
                        hideHandler.removeCallbacksAndMessages(null);
                        hideHandler.postDelayed(runnabsole2, 1000);
                    }
                    if (key.equals("size_left_height")){
                        int leftHeightPercent = Prefs.getLeftHeight(ServiceLeftAreaTouch.this);
                        int leftWidthPercent = Prefs.getLeftWidth(ServiceLeftAreaTouch.this);


// Tạo LayoutParams cho FrameLayout với kích thước thay đổi dựa trên phần trăm
                        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                                (int) (screenWidth * 0.08 * leftWidthPercent / 100),
                                (int) (screenHeight * 0.9 * leftHeightPercent / 100)
                        );
                        params2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        leftCard.setAlpha(1);
                        leftCard.setLayoutParams(params2);
                        // Height changes also reset the 10% lift, keeping the strip's bottom at
                        // the same place.
                        leftParams.y = (int) (screenHeight * 0.1);
                        leftParams.x = -screenWidth / 2 + (int) (screenWidth * 0.08 * leftWidthPercent / 100) / 2;
                        windowManager.updateViewLayout(leftView, leftParams);
                        Runnable runnabsole2 = new Runnable() {
                            @Override
                            public void run() {
                                leftCard.animate().alpha(0).setDuration(500);
                            }
                        };
                        hideHandler.removeCallbacksAndMessages(null);
                        hideHandler.postDelayed(runnabsole2, 1000);
                    }
                    if (key.equals("left_swipe")) {
                        if (Prefs.preferences == null) {
                            // Nếu chưa, khởi tạo SharedPreferences
                            Prefs.preferences = ServiceLeftAreaTouch.this.getSharedPreferences("screen_record",
                                    Context.MODE_PRIVATE
                            );
                        }
                        // A stored 0 hides the strip; any other value, or a missing key (default
                        // 1), shows it.
                        int stateswipe = Prefs.preferences.getInt("left_swipe", 1);
                        if (stateswipe == 0) {
                            // GONE also stops the card from receiving touches, so a disabled side
                            // gives no gesture at all.
                            leftCard.setVisibility(View.GONE);
                        } else {
                            leftCard.setVisibility(View.VISIBLE);
                        }
                    }
                    if (key.equals("right_swipe")) {
                        if (Prefs.preferences == null) {
                            // Nếu chưa, khởi tạo SharedPreferences
                            Prefs.preferences = ServiceLeftAreaTouch.this.getSharedPreferences("screen_record",
                                    Context.MODE_PRIVATE
                            );
                        }
                        int stateswipe = Prefs.preferences.getInt("right_swipe", 1);
                        if (stateswipe == 0) {
                            rightCard.setVisibility(View.GONE);
                        } else {
                            rightCard.setVisibility(View.VISIBLE);
                        }

                    }
                    // Style, radius and button-size changes all rebuild the right strip through
                    // setupRightArea, which also attaches a new touch listener.
                    if (key.equals("style_button_asstive")) {
                        setupRightArea();
                    }
                    if (key.equals("radius_button_asstive")) {
                        setupRightArea();
                    }
                    if (key.equals("size_button_assitive")) {
                     Prefs.loadButtonSize(ServiceLeftAreaTouch.this);
                        setupRightArea();
                    }
                } catch (Exception e) {
                }
            }
        };
        new Prefs(this);
        // The listener is kept in a field because SharedPreferences holds registered listeners
        // only weakly; an unreferenced one could be collected and stop firing.
        Prefs.preferences.registerOnSharedPreferenceChangeListener(prefsListener);
        // Applies the stored on/off state of each side, which the listener otherwise reads only on
        // change.
        prefsListener.onSharedPreferenceChanged(Prefs.preferences, "left_swipe");
        prefsListener.onSharedPreferenceChanged(Prefs.preferences, "right_swipe");

        if (Prefs.preferences == null) {
            // Nếu chưa, khởi tạo SharedPreferences
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = Prefs.preferences.edit();

        // A missing first_install key counts as false, so the tutorial shows when no earlier
        // connection has stored true.
        boolean firstinstall = Prefs.preferences.getBoolean("first_install",false);
        if (!firstinstall){
            FrameLayout cardView =  firstInstallView.findViewById(R.id.cardview_first_install);
            // Taps on the tutorial card go to HideOnClickListener, which is given this service.
            cardView.setOnClickListener(new HideOnClickListener(
                    this
            ));

            // Each hint image is a square 15% of the screen width, e.g. 162 px for W=1080,
            // positioned by margins around the vertical center.
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    (int) (screenWidth * 0.15), // width in pixels
                    (int) (screenWidth * 0.15) // height in pixels
            );
            param.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            // CENTER_VERTICAL plus a top margin shifts the image down by that full margin; with
            // W=1080 the left arrow sits 324 px below center.
            param.topMargin = (int) (screenWidth * 0.3);
            imageView.setLayoutParams(param);
            cardView.addView(imageView);
            imageView.setBackgroundResource(R.drawable.arrow_left);

            ImageView imageView2 = new ImageView(this);
            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(
                    (int) (screenWidth * 0.15), // width in pixels
                    (int) (screenWidth * 0.15) // height in pixels
            );
            param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            param2.leftMargin = (int) (screenWidth * 0.17);
            // The flick hint is placed 17% of the width in from the left and 6% lower than the
            // arrow; with W=1080 that is a left margin of 183 and a top margin of 64 + 324 = 388.
            param2.topMargin = (int) (screenWidth * 0.06) + (int) (screenWidth * 0.3) ;
            imageView2.setLayoutParams(param2);
            cardView.addView(imageView2);
            imageView2.setBackgroundResource(R.drawable.flick_to_left);
            // Negative X scale flips the drawable horizontally.
            imageView2.setScaleX(-1);

            ImageView imageView3 = new ImageView(this);
            FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(
                    (int) (screenWidth * 0.15), // width in pixels
                    (int) (screenWidth * 0.15) // height in pixels
            );
            param3.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            // The right-side hints sit above center instead, mirroring the left pair; with W=1080
            // this arrow is 324 px up.
            param3.topMargin = -(int) (screenWidth * 0.3);
            imageView3.setLayoutParams(param3);
            cardView.addView(imageView3);
            imageView3.setBackgroundResource(R.drawable.arrow_left);
            imageView3.setScaleX(-1);

            ImageView imageView4 = new ImageView(this);
            FrameLayout.LayoutParams param4 = new FrameLayout.LayoutParams(
                    (int) (screenWidth * 0.15), // width in pixels

                    (int) (screenWidth * 0.15) // height in pixels
            );
            param4.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            param4.rightMargin = (int) (screenWidth * 0.17);
            // With W=1080 this is 64 - 324 = -260, i.e. 64 px below the right arrow.
            param4.topMargin = (int) (screenWidth * 0.06) - (int) (screenWidth * 0.3);
            imageView4.setLayoutParams(param4);
            cardView.addView(imageView4);
            imageView4.setBackgroundResource(R.drawable.flick_to_left);

        }else{
            // On later connections the tutorial window stays attached but hidden.
            firstInstallView.setVisibility(View.GONE);
        }


        Intent intent = new Intent(ServiceLeftAreaTouch.this, MainMenuActivity.class);

        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context;
        // CLEAR_TOP brings an existing MainMenuActivity forward, removing activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        if (Prefs.preferences == null) {
            // Nếu chưa, khởi tạo SharedPreferences
            Prefs.preferences = getSharedPreferences("screen_record", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor11 = Prefs.preferences.edit();
        // Written after the check on every connection, so the tutorial appears only on the first
        // one.
        editor11.putBoolean("first_install", true);
        editor11.apply();
    }

    /**
     * No accessibility events are used; the service serves only for its overlays and
     * performGlobalAction.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public final void onInterrupt() {
    }

    /**
     * Rebuilds the right strip from the stored size percentages, resets its arrow and back icon to
     * hidden, and installs the touch listener that runs the right-side action. Called on
     * connection and again for style, radius and button-size changes.
     */
    public final void setupRightArea(){
        int rightHeightPercent = Prefs.getRightHeight(ServiceLeftAreaTouch.this);
        int rightWidthPercent = Prefs.getRightWidth(ServiceLeftAreaTouch.this);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.08 * rightWidthPercent / 100),
                (int) (screenHeight * 0.9 * rightHeightPercent / 100)
        );
        params2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The rebuilt card starts invisible, unlike the size branches of the listener, which show
        // it and then fade it.
        rightCard.setAlpha(0);
        rightCard.setLayoutParams(params2);
        rightParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Same flush offset as the left side, mirrored; with W=1080 at 100% width the strip is 86
        // px, so x = 540 - 43 = 497.
        rightParams.x = screenWidth / 2 - (int) (screenWidth * 0.08 * rightWidthPercent / 100) / 2;
        rightParams.y = (int) (screenHeight * 0.1);
        windowManager.updateViewLayout(rightView, rightParams);

        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.2),
                (int) (screenWidth * 0.6)
        );
        params5.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The arrow is anchored to the right edge of the full-screen path view and kept at scale 0
        // until a drag.
        rightArrow.setLayoutParams(params5);
        rightArrow.setScaleX(0f);

        rightCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Starts a new gesture: records the touch point and clears swipeFlag so a
                    // previous gesture can't trigger an action.
                    touchStartX = event.getX();
                    touchStartY = event.getY();
                    // Reset trạng thái
                    swipeFlag = false;
                    if (Prefs.preferences == null) {
                        Prefs.preferences = ServiceLeftAreaTouch.this.getSharedPreferences("screen_record", Context.MODE_PRIVATE);
                    }
                    // The liquid setting only changes alpha; the arrow and icon still scale and
                    // position, and the action still fires, when they are hidden.
                    boolean show_liquid_right = Prefs.preferences.getBoolean("show_liqid_right", true);
                    if (show_liquid_right) {
                        rightArrow.setAlpha(1f);
                        backicon2.setAlpha(1f);
                    } else {
                        rightArrow.setAlpha(0f);
                        backicon2.setAlpha(0f);
                    }
                    String liquidColor = (Prefs.getLiquidColor(ServiceLeftAreaTouch.this));
                    // getLiquidColor must return a string Color.parseColor accepts, such as
                    // #RRGGBB.
                    rightArrow.setColorFilter(Color.parseColor(liquidColor));
                }


                // CANCEL is handled like UP, so a cancelled gesture that already passed the
                // threshold still triggers the action.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    // Collapses the arrow and icon back to scale 0 whether or not the action
                    // fires.
                    rightArrow.setScaleX(0f);
                    backicon2.setScaleX(0f);
                    rightArrow.invalidate();
                    if (swipeFlag) {
                        Vibrator vibrator = (Vibrator) ServiceLeftAreaTouch.this.getSystemService(Context.VIBRATOR_SERVICE);
                        // Vibration needs both the setting enabled and a device vibrator.
                        if (Prefs.isVibrateEnabled(ServiceLeftAreaTouch.this)) {
                            // Rung thiết bị nếu có
                            if (vibrator != null && vibrator.hasVibrator()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationPattern.pattern());
                                } else {
                                    vibrator.vibrate(100);
                                }
                            }
                        }
                        try {
                            if (Prefs.isSoundEnabled(ServiceLeftAreaTouch.this)) {
                                MediaPlayer player = SoundHolder.player;
                                // Releases the previous tap sound before creating a new one, so
                                // SoundHolder holds at most one player.
                                if (player != null) {
                                    player.release();
                                    SoundHolder.player = null;
                                }
                                // If MediaPlayer.create returns null, start throws, the catch
                                // skips the sound, and the action below still runs.
                                player = MediaPlayer.create(ServiceLeftAreaTouch.this, R.raw.tap);
                                SoundHolder.player = player;
                                player.start();
                                player.setOnCompletionListener(new ReleasePlayerOnCompletion());
                            }
                        } catch (Exception ignored) {

                        }

                        // Xử lý các action khác nếu cần
                        if (Prefs.preferences == null) {
                            // Nếu chưa, khởi tạo SharedPreferences
                            Prefs.preferences = getSharedPreferences("screen_record",
                                    Context.MODE_PRIVATE
                            );
                        }
                        // A missing key defaults to 2; a stored 0 does nothing, and values outside
                        // 1–10 match no branch.
                        int state = Prefs.preferences.getInt("right_action", 2);
                        if (state != 0) {
                            if (state == 1) {
                                performGlobalAction(GLOBAL_ACTION_BACK);
                            }
                            if (state == 2) {
                                performGlobalAction(GLOBAL_ACTION_RECENTS);
                            }
                            if (state == 3) {
                                performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS);
                            }
                            if (state == 4) {
                                performGlobalAction(GLOBAL_ACTION_RECENTS);
                            }
                            if (state == 5) {
                                performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                            }
                            if (state == 6) {
                                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(
                                            AudioManager.STREAM_MUSIC,
                                            AudioManager.ADJUST_RAISE,
                                            AudioManager.FLAG_SHOW_UI
                                    );
                                }
                            }
                            if (state == 7) {
                                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                if (audioManager != null) {
                                    audioManager.adjustStreamVolume(
                                            AudioManager.STREAM_MUSIC,
                                            AudioManager.ADJUST_LOWER,
                                            AudioManager.FLAG_SHOW_UI
                                    );
                                }
                            }
                            if (state == 8) {
                                performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                            }
                            if (state == 9) {
                                performGlobalAction(GLOBAL_ACTION_LOCK_SCREEN);
                            }
                            if (state == 10) {
                                performGlobalAction(GLOBAL_ACTION_TAKE_SCREENSHOT);
                            }
                        }

                    }
                    // Cleared after every release so the next gesture starts unarmed.
                    swipeFlag = false;
                }

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x = event.getX();
                    float y = event.getY();
                    // Pivot at the left edge of the arrow box, so negative X scale makes the arrow
                    // grow leftward from that edge.
                    rightArrow.setPivotX(0);
                    float absx = Math.abs(x - touchStartX);
                    float absy = Math.abs(y - touchStartY);
                    // Drag distance counts both axes, so a vertical drag along the strip also
                    // grows the arrow.
                    float distance = (float) Math.sqrt(absx * absx + absy * absy);
                    float maxswipe = 550;
                    // Scale grows linearly with distance and caps at 0.7: 220 px gives 0.4, the
                    // action threshold, and 385 px or more gives 0.7.
                    float scale = distance / maxswipe;
                    float maxScale = 0.7f;
                    if (scale > maxScale) {
                        scale = maxScale;
                    }
                    // Negative scale mirrors the arrow around its left edge so it points inward
                    // from the right side of the screen.
                    rightArrow.setScaleX(-scale);
                    int size2 = (int) (screenWidth * 0.2);
                    FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(
                            size2,
                            (int) (screenWidth * 0.6)
                    );
                    params6.gravity = Gravity.TOP | Gravity.RIGHT;

                    // Converts the card-relative Y into a top margin in the full-screen path view,
                    // taking the card's top as screenHeight minus its height and lifting by the
                    // arrow height; with H=2400, card 2160, arrow 648 and y=500, the margin is 92.
                    params6.topMargin = screenHeight - rightCard.getHeight() + (int) event.getY() - rightArrow.getHeight();

                    // Tinh chỉnh để tránh tràn màn hình
                    params6.rightMargin = -(int) (rightArrow.getWidth() * 1.02f);
                    rightArrow.setLayoutParams(params6);
                    // The icon appears only from scale 0.4; dropping back below it hides the icon
                    // but leaves swipeFlag set, so the action still fires on release.
                    if (scale < 0.4) {
                        backicon2.setScaleX(0f);
                    } else {
                        FrameLayout.LayoutParams paramssize2 = new FrameLayout.LayoutParams(
                                (int) (screenWidth * 0.06),
                                (int) (screenWidth * 0.06)
                        );
                        paramssize2.gravity = Gravity.RIGHT | Gravity.TOP;
                        // Centers the icon vertically on the arrow: the arrow's top margin plus
                        // half its height, minus half the icon's height.
                        int BackB5 = screenHeight - rightCard.getHeight() + (int) event.getY() - (rightArrow.getHeight() / 2) - backicon2.getHeight() / 2;
                        paramssize2.topMargin = BackB5;
                        // scaleX is negative, so this margin is positive and moves the icon inward
                        // by 30% of the drawn arrow width; at scale -0.6 with a 216 px arrow that
                        // is 38 px from the right edge.
                        int BackR5 = -(int) (rightArrow.getWidth() * 0.3 * rightArrow.getScaleX());

                        // Tinh chỉnh để tránh tràn màn hình
                        paramssize2.rightMargin = BackR5;
                        backicon2.setLayoutParams(paramssize2);
                        backicon2.setScaleX(1f);
                        swipeFlag = true;
                    }

                }
                // Every event is consumed, so the card claims ACTION_DOWN and keeps receiving MOVE
                // and UP for the gesture.
                return true;
            }
        });

        // Looked up after the listener is installed; the listener reads backicon2 only when a
        // touch arrives, by which time it is set.
        backicon2 = rightPathView.findViewById(R.id.icon_back);
        FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.07),
                (int) (screenWidth * 0.07)
        );
        params6.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        backicon2.setLayoutParams(params6);
        // Scale 0 keeps the icon hidden until a drag reaches scale 0.4.
        backicon2.setScaleX(0f);
    }
}
