/*
 * Shows a grid of seven theme previews and saves the one the user taps. A tap sets selectedTheme
 * to the grid position and refreshes the grid. Then, if interstitialAd is set, the tap hands it
 * the activity and an ApplyThemeCallback; otherwise it runs SaveThemeTask at once and shows a
 * toast. Both paths end in SaveThemeTask reading selectedTheme and filling themeColors on this
 * activity. onCreate also styles the status bar, builds a one-entry test device list for
 * MobileAds.a, and sizes the back button from the screen width.
 */
package app.bridetix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.calrinia.swip_to_back.R;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ThemePickerActivity extends Activity
{
    /**
     * Starts null. While it stays null, taps save directly. ApplyThemeCallback sets it back to
     * null once it runs.
     */
    public f6.a_2 interstitialAd;
    /**
     * Holds the grid position of the last tap, from 0 to 6, which is also an index into
     * themeDrawables. It defaults to 0, the first theme.
     */
    public int selectedTheme;
    /**
     * The order of these drawables fixes the position numbers. SaveThemeTask treats positions 0
     * and 1 specially, so reordering them changes which preview gets which palette.
     */
    public final int[] themeDrawables;
    public GridView themeGrid;
    /**
     * Filled by SaveThemeTask only when theme 1 is chosen. It then holds the thirteen colours that
     * were stored before that theme overwrote them.
     */
    public final ArrayList<String> themeColors;

    public ThemePickerActivity()
    {
        themeDrawables = new int[]{R.drawable.theme0, R.drawable.theme1, R.drawable.theme2, R.drawable.theme3,
                R.drawable.theme4, R.drawable.theme5, R.drawable.theme6};
        selectedTheme = 0;
        themeColors = new ArrayList<String>();
    }
    /**
     * Gives a press effect: the view shrinks to 95% on touch down and returns to full size on
     * touch up. The listener always returns false, so the touch still goes on to the view's own
     * click handling.
     */
    public static void buttonEffect(View paramView){
        paramView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View param2View, MotionEvent param2MotionEvent) {
                switch (param2MotionEvent.getAction()){
                    default:
                        return false;
                    case MotionEvent.ACTION_DOWN:
                        param2View.setScaleX(0.95F);
                        param2View.setScaleY(0.95F);
                        break;
                    case MotionEvent.ACTION_UP:
                        param2View.setScaleX(1.0F);
                        param2View.setScaleY(1.0F);
                        break;
                }
                param2View.invalidate();
                return false;
            }
        });
    }
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_phone_theme);
        // The light status bar flag draws dark icons on the light grey bar.
        // Any failure here is only logged, so the screen still opens.
        try {
            getWindow();
            getWindow().setStatusBarColor(Color.parseColor("#f2f2f2"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The single ID is copied into a fresh ArrayList, which is passed with the value 1 to
        // v5.n_2 and then to MobileAds.a.
        List<String> list = Arrays.asList(new String[] { "TEST_DEVICE_ID_PLACEHOLDER" });
        ArrayList<String> arrayList = new ArrayList();
        arrayList.clear();
        if (list != null)
            arrayList.addAll(list);
        MobileAds.a(new v5.n_2(arrayList, 1));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // The back button is a square five percent of the screen width. For example, a screen 1080
        // px wide gives a 54 px square.
        int i = (int)(displayMetrics.widthPixels * 0.05D);
        ImageView imageView = findViewById(R.id.btn_back);
        // FrameLayout.LayoutParams require btn_back's parent in main_phone_theme to be a
        // FrameLayout, or layout fails with a ClassCastException.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i, i);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View param2View) {
                ThemePickerActivity.this.finish();
            }
        });
        this.themeGrid = findViewById(R.id.simpleGridView);
        this.themeGrid.setVerticalScrollBarEnabled(false);
        // The adapter gets the application context and the same drawable array, so its positions
        // line up with selectedTheme.
        final ThemeGridAdapter themeGridAdapter = new ThemeGridAdapter(getApplicationContext(), this.themeDrawables);
        this.themeGrid.setAdapter(themeGridAdapter);
        this.themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> param2AdapterView, View param2View, int param2Int, long param2Long) {
                // The clicked position is stored before either save path runs, because
                // SaveThemeTask reads it from this field.
                ThemePickerActivity.this.selectedTheme = param2Int;
                // Redraws the cells so they reflect the new selection.
                themeGridAdapter.notifyDataSetChanged();
                if (ThemePickerActivity.this.interstitialAd != null)
                {
                    // In the ad path the save and the toast are left to ApplyThemeCallback.k,
                    // which clears the ad and then runs SaveThemeTask itself.
                    ThemePickerActivity.this.interstitialAd.e(ThemePickerActivity.this);
                    ThemePickerActivity.this.interstitialAd.c(new ApplyThemeCallback(ThemePickerActivity.this));
                }else {
                    // runOnUiThread runs the task immediately when called on the UI thread, as it
                    // is here, so the preferences are written before the toast appears.
                    ThemePickerActivity.this.runOnUiThread(new SaveThemeTask(ThemePickerActivity.this));
                    Toast.makeText(ThemePickerActivity.this, "Style was applied.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        getSharedPreferences("TAI_NOKIA_LAUNCHER", Context.MODE_PRIVATE);
    }

    public void onResume() {
        super.onResume();
    }
}
