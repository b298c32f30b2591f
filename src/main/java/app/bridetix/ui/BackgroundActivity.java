/*
 * Stores which background type the user picks: "wallpaper", "transparent" or "gallery", each saved
 * through Prefs.saveWallpaperType. A gallery pick also stores the image's file path under
 * path_wallpaper in the screen_record preferences. onCreate restores the saved type into the radio
 * buttons and wires the reset card, back button and ad container. onActivityResult receives the
 * picker's result, and pickPending ties the picker launches in the two listeners to that result.
 * onResume shows SystemChangeDialog once each time Prefs reports a system permission change.
 */
package app.bridetix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.dialog.Prefs;
import app.dialog.SystemChangeDialog;

import com.calrinia.swip_to_back.R;

import java.io.File;

import g.d_2;
import v5.g_2;

public final class BackgroundActivity extends d_2 {

    /**
     * Pixel width of the default display, written by each onCreate. It sizes the back button, and
     * AdLayoutListener falls back to it while the ad container still reports zero width.
     */
    public static int screenWidth;

    /**
     * Set while a gallery pick launched by button3 or the group listener is open, so repeated taps
     * and the two listeners of one tap don't stack pickers; cleared on any result.
     */
    public boolean pickPending = false;

    /**
     * These three fields are shared with AdLayoutListener, which reads the container width,
     * configures adView and sets adRequested.
     */
    public FrameLayout adContainer;
    public g_2 adView;
    /**
     * Stays false until the first layout pass of adContainer and then stays true, so each activity
     * instance makes one ad request.
     */
    public boolean adRequested = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pickPending = false;
        // Only the gallery picker's code is handled. A cancelled pick, or the write-settings
        // result under 123432433, only clears pickPending above.
        if (requestCode == 123456433 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri selectedImage = data.getData();

                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column, taking the first row if there is one.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;
                String picturePath = null;

                try {
                    cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        picturePath = cursor.getString(columnIndex);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close(); // Always close the cursor to avoid leaks
                    }
                }

                // When the query gave no row, picturePath is still null, so this constructor
                // throws and the outer catch drops the pick without saving anything.
                File f = new File(picturePath);

                // Only a path that exists on disk is stored, and only then does the type switch to
                // "gallery" and the toast appear.
                if (f.exists()) {
                    Toast.makeText(this, "Background was changed", Toast.LENGTH_SHORT).show();
                    // Prefs.preferences is shared and static; each use repeats this guard so whichever
                    // screen runs first opens it.
                    if (Prefs.preferences == null)
                        Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                    SharedPreferences.Editor editor = Prefs.preferences.edit();
                    editor.putString("path_wallpaper", picturePath);
                    editor.apply();

                    Prefs.saveWallpaperType(this, "gallery");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light grey status bar; the light-status-bar flag draws the status icons dark so they
        // remain visible on it.
        getWindow().setStatusBarColor(Color.parseColor("#f2f2f2"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.background_layout);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        Switch swEnableContol = findViewById(R.id.switch_enable_contrl);
        CardView resetBg = findViewById(R.id.reset);

        // The reset card shows only for theme indexes above 1: hidden for 0 and 1, shown for 2.
        int themeIndex = Prefs.getThemeIndex(BackgroundActivity.this);
        if (themeIndex > 1) {
            resetBg.setVisibility(View.VISIBLE);
        } else {
            resetBg.setVisibility(View.GONE);
        }

        resetBg.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           if (Prefs.preferences == null)
                                               Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                                           // Stores a counter rather than a flag: a missing key
                                           // counts as 0, so the first tap stores 1 and the next
                                           // stores 2.
                                           int soduThe = Prefs.preferences.getInt("reset_default_wallpaper", 0) + 1;
                                           if (Prefs.preferences == null)
                                               Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
                                           SharedPreferences.Editor editor = Prefs.preferences.edit();
                                           editor.putInt("reset_default_wallpaper", soduThe);
                                           editor.apply();

                                           Toast.makeText(BackgroundActivity.this, "Background reset sucessfull", Toast.LENGTH_SHORT).show();
                                       }
                                   }
        );

        RadioButton button1 = findViewById(R.id.radioButton1);
        RadioButton button2 = findViewById(R.id.radioButton2);
        RadioButton button3 = findViewById(R.id.radioButton3);

        // The group listener also saves this type when the check changes. This click listener
        // alone covers a tap on a button that is already checked, which raises no group change.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.saveWallpaperType(BackgroundActivity.this, "wallpaper");
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.saveWallpaperType(BackgroundActivity.this, "transparent");
            }
        });
        // Runs even when the gallery button is already checked, so the user can pick another
        // image. pickPending stops a second picker on a tap the group listener has already
        // handled.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickPending) return;
                pickPending = true;
                Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(galleryIntent, 123456433);
            }
        });

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    RadioButton rb = findViewById(checkedId);
                    // checkedId is -1 when the group is cleared, so findViewById returns null and
                    // nothing is saved.
                    if (rb != null && rb.isChecked()) {

                        if (checkedId == R.id.radioButton1) {
                            Prefs.saveWallpaperType(BackgroundActivity.this, "wallpaper");
                        }
                        if (checkedId == R.id.radioButton2) {
                            Prefs.saveWallpaperType(BackgroundActivity.this, "transparent");
                        }
                        // Checks and sets pickPending like button3's click, which runs after this
                        // on the same tap, so one tap opens one picker.
                        if (checkedId == R.id.radioButton3 && !pickPending) {
                            pickPending = true;
                            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            startActivityForResult(photoPickerIntent, 123456433);

                        }
                    }

                } catch (Exception e) {
                }
            }
        });


        if (Prefs.preferences == null)
            Prefs.preferences = getSharedPreferences("screen_record", MODE_PRIVATE);
        // An empty preferences file yields "wallpaper", which checks button1. The listeners are
        // already attached, so checking a button here can run the group listener and save the same
        // type again.
        String typeBg = Prefs.preferences.getString("type_wallpaper", "wallpaper");

        boolean isSetbutton = false;
        if (typeBg.equals("wallpaper")) {
            button1.setChecked(true);
            isSetbutton = true;
        }
        if (typeBg.equals("transparent")) {
            button2.setChecked(true);
            isSetbutton = true;
        }
        if (typeBg.equals("gallery")) {
            // Restoring the stored choice is no pick: pickPending keeps the group listener from
            // opening the picker.
            pickPending = true;
            button3.setChecked(true);
            pickPending = false;
            isSetbutton = true;
        }

        // A stored type that matches none of the three strings falls back to button1 and rewrites
        // the preference as "wallpaper".
        if (isSetbutton == false) {
            button1.setChecked(true);
            Prefs.saveWallpaperType(BackgroundActivity.this, "wallpaper");

        }

        // The ad view spans the container's width and is centred. The request waits for
        // AdLayoutListener, since the container's width is known only after layout.
        try {
            adContainer = findViewById(R.id.layout_ad);
            adView = new g_2(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            adView.setLayoutParams(params);
            adContainer.addView(adView);

            ViewTreeObserver vto = adContainer.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new AdLayoutListener(this));
        } catch (Exception e) {
            e.getMessage();
        }

        ImageView btnBack = findViewById(R.id.btn_back);
        // The back icon is a square 5% of the screen width, e.g. 54 px on a 1080 px display,
        // centred vertically.
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) (screenWidth * 0.05), (int) (screenWidth * 0.05));
        params3.gravity = Gravity.CENTER_VERTICAL;
        btnBack.setLayoutParams(params3);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BackgroundActivity.this.finish();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before the dialog opens, so a later resume shows the dialog again
        // only after Prefs flags another change.
        if (Prefs.isSystemPermissionChanged(this)) {
            Prefs.clearPermissionFlag(this);

            Drawable img = getResources().getDrawable(R.drawable.bg_defalut);
            // Passes an empty listener and one that opens this app's write-settings screen.
            SystemChangeDialog dialog = new SystemChangeDialog(
                    this,
                    new DismissDialogListener(),
                    new BackgroundWriteSettingsListener(this)
            );
            dialog.show();
        }
    }
}
