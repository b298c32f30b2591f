/*
 * Shows the launch screen: it sets the layout and status bar color, keeps the start panel visible
 * with the loading panel hidden, and hands the start button and privacy text to listener classes
 * that receive this activity.
 */
package com.calrinia.swip_to_back;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import g.d_2;

import app.bridetix.ui.PolicyClickListener;
import app.bridetix.ui.SplashStartClickListener;

public class SplashLaunchActivity extends d_2 {

    public RelativeLayout loadingLayout;
    public RelativeLayout startLayout;
    public static  final int DEFAULT_STATE = 0;
    public static int screenWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_launch);
        Window window = SplashLaunchActivity.this.getWindow();
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds, so
        // this flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Thay đổi màu của status bar
        window.setStatusBarColor(SplashLaunchActivity.this.getResources().getColor(R.color.colorPrimary));
        loadingLayout = findViewById(R.id.rlloading);
        startLayout = findViewById(R.id.rlstart);

        // INVISIBLE rather than GONE keeps the loading panel's space in the layout while it is
        // hidden.
        loadingLayout.setVisibility(View.INVISIBLE);
        startLayout.setVisibility(View.VISIBLE);

        // register button
        RelativeLayout startButton = findViewById(R.id.start);
        // Start taps go to SplashStartClickListener, which is given this activity.
        startButton.setOnClickListener(new SplashStartClickListener(
                this
        ));

        ImageView bannerCross = findViewById(R.id.xos_ad);

        TextView policySpan = findViewById(R.id.privacy);
        policySpan.setOnClickListener(new PolicyClickListener(
                this
        ));
    }
}
