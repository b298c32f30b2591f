/*
 * Full-screen preview of one image file. The path is read once in onCreate, and the Close and
 * Delete listeners are given this activity.
 */
package com.calrinia.swip_to_back.recordscreen;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.calrinia.swip_to_back.R;

import app.screenrecord.PreviewImageCloseListener;
import app.screenrecord.PreviewImageDeleteListener;

/**
 * Shows the image whose file path comes in the "image_path" extra, with Close and Delete buttons.
 */
public class PreviewImageActivity extends Activity {
    /**
     * Public so listeners holding this activity can read which file is shown; it is null when the
     * extra is absent.
     */
    public String imagePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        imagePath = getIntent().getStringExtra("image_path");

        ImageView imageView = findViewById(R.id.image_preview);
        // decodeFile returns null when it cannot read or decode the file, and setImageBitmap(null)
        // leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        findViewById(R.id.btn_close).setOnClickListener(new PreviewImageCloseListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new PreviewImageDeleteListener(this));
    }
}
