/*
 * Lets the user set the look of an assistive menu on a square preview card: its transparency and
 * corner radius through two seek bars, and its background colour through four fixed swatches or a
 * colour-picker dialog. Every change is applied to the preview right away and stored in the
 * "screen_record" SharedPreferences held by Prefs.preferences. onCreate reads the stored values
 * first so that the controls and the preview start from them. The nested ColorPickerClickListener
 * builds the dialog on each click, and its ColorPickerCallback passes the chosen colour back to
 * the preview card and to Prefs. A native ad is also requested into the layout_ad card.
 */
package com.calrinia.swip_to_back.recordscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callback.ColorSelectionListener
import colorpicker.ColorClickListener
import colorpicker.ColorPickerSetup
import colorpicker.PositiveButtonClickListener
import colorpicker.PreviewColorListener
import colorutil.ColorFormat
import com.calrinia.swip_to_back.R
import com.github.dhaval2404.colorpicker.ColorPickerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.material.card.MaterialCardView
import app.dialog.Prefs
import recentcolors.RecentColorsAdapter
import app.screenrecord.ColorMenuNativeAdBinder
import storage.RecentColorsStore
import swatch.SwatchShape

class ColorMenuAssitiveActivity : Activity() {
    /**
     * Real display width in pixels, filled in onCreate before any size or radius is derived from
     * it; it stays 0 until then.
     */
    var screenWidth =0


    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().statusBarColor = Color.parseColor("#2196F3")
        getWindow().navigationBarColor = Color.parseColor("#2196F3")
        setContentView(R.layout.color_menu_asstivie)
        val metrics = DisplayMetrics()
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)

        val display: Display = wm.getDefaultDisplay()
        val size = Point()
        // getRealSize gives the full physical size including system bars, so on a 1080-pixel-wide
        // screen screenWidth becomes 1080.
        display.getRealSize(size)
        screenWidth =size.x
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            finish()
        }


        val previewCard = findViewById<CardView>(R.id.previewCard)
        // The preview is a centred square 76% of the screen width; on a 1080-pixel screen, 1080 *
        // 0.76 = 820.8, which truncates to 820.
        val newSize = (screenWidth * 0.76).toInt()
        val params = FrameLayout.LayoutParams(newSize, newSize)
        params.gravity = Gravity.CENTER
        previewCard.setLayoutParams(params);

        previewCard.setRadius((screenWidth * 0.08).toInt().toFloat())

        val bar = findViewById<SeekBar>(R.id.seebar_size_button);
        // Prefs.preferences is filled here if still null, so the reads below always use the
        // "screen_record" file.
        if(Prefs.preferences == null)
        {
            Prefs.preferences  = getSharedPreferences("screen_record", MODE_PRIVATE)
        }
        val edit = Prefs.preferences.edit()

        // Stored transparency runs from 0 to 100 and defaults to 100, which is fully opaque. It
        // becomes alpha by dividing by 100, so 40 gives 0.4.
        val seekBarValueAlpha = Prefs.preferences.getInt("transparent_menu_assitive",100)
        bar.setMax(100)
        bar.setProgress(seekBarValueAlpha)
        previewCard.setAlpha(seekBarValueAlpha / 100.0f)
        // The listener is attached only after setProgress, so restoring the stored value does not
        // trigger a save. Each later step of the bar writes the new value and updates the preview.
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The listener runs after onCreate, so Prefs.preferences is checked again before every
                // write.
                val editor = if(Prefs.preferences == null)
                {
                    val small = getSharedPreferences("screen_record", MODE_PRIVATE)
                    Prefs.preferences = small
                    small.edit()
                }else{
                    Prefs.preferences.edit()
                }
                //set data seekbar
                editor.putInt("transparent_menu_assitive",progress)
                // apply() writes asynchronously, so frequent writes while dragging do not block
                // the UI thread.
                editor.apply()
                previewCard.setAlpha(progress / 100.0f)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        val corner_radius_txt = findViewById<TextView>(R.id.corner_radius_txt);
        val seekBarRadius = findViewById<SeekBar>(R.id.seebar_radius);
        if(Prefs.preferences == null)
        {
            Prefs.preferences  = getSharedPreferences("screen_record", MODE_PRIVATE)
        }
        val edit2 = Prefs.preferences.edit()

        val seekBarValueRadius = Prefs.preferences.getInt("radius_menu_asstive",50)
        seekBarRadius.setMax(100)
        seekBarRadius.setProgress(seekBarValueRadius)
        // Radius scales linearly with progress, and 50 matches the 8% default. With a width of
        // 1080, progress 25 gives 1080 * 0.08 * 25 / 50 = 43.2, which becomes 43. Progress 100
        // gives 172 and progress 0 gives square corners.
        previewCard.setRadius((screenWidth * 0.08 * seekBarValueRadius / 50.0).toInt().toFloat())
        seekBarRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val editor = if(Prefs.preferences == null)
                {
                    val small = getSharedPreferences("screen_record", MODE_PRIVATE)
                    Prefs.preferences = small
                    small.edit()
                }else{
                    Prefs.preferences.edit()
                }
                //set data seekbar
                editor.putInt("radius_menu_asstive",progress)
                editor.apply()
                // The label shows the raw progress with a percent sign, not the radius in pixels.
                val value = "$progress%"
                corner_radius_txt.setText(value)
                previewCard.setRadius((screenWidth * 0.08 * progress / 50.0).toInt().toFloat())

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // The label is set here as well, because the listener does not fire for the restored
        // value.
        val value = "$seekBarValueRadius%"
        corner_radius_txt.setText(value)


        // các loại màu bên dưới
        if(Prefs.preferences == null)
        {
            Prefs.preferences  = getSharedPreferences("screen_record", MODE_PRIVATE)
        }
        val edit3 = Prefs.preferences.edit()
        // The stored colour string under "color_menu_assistive" defaults to "#000000".
        // Color.parseColor throws IllegalArgumentException if the stored text cannot be parsed.
        previewCard.setCardBackgroundColor(Color.parseColor(Prefs.preferences.getString("color_menu_assistive","#000000") ))
        val buttonStyle1 = findViewById<CardView>(R.id.style1);
        val buttonStyle2 = findViewById<CardView>(R.id.style2);
        val buttonStyle3 = findViewById<CardView>(R.id.style3);
        val buttonStyle4 = findViewById<CardView>(R.id.style4);
        // Each of the four swatches applies its fixed hex colour to the preview at once and hands
        // the same string to Prefs.saveColorMenuAssistive.
        buttonStyle1.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val parseColor = Color.parseColor("#000000")
                previewCard.setCardBackgroundColor(parseColor)
                Prefs.saveColorMenuAssistive(this@ColorMenuAssitiveActivity,"#000000")

            }
        })
        buttonStyle2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val parseColor = Color.parseColor("#132D5A")
                previewCard.setCardBackgroundColor(parseColor)
                Prefs.saveColorMenuAssistive(this@ColorMenuAssitiveActivity,"#132D5A")

            }
        })
        buttonStyle3.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val parseColor = Color.parseColor("#3A6C75")
                previewCard.setCardBackgroundColor(parseColor)
                Prefs.saveColorMenuAssistive(this@ColorMenuAssitiveActivity,"#3A6C75")

            }
        })
        buttonStyle4.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val parseColor = Color.parseColor("#FF9C9C")
                previewCard.setCardBackgroundColor(parseColor)

                Prefs.saveColorMenuAssistive(this@ColorMenuAssitiveActivity,"#FF9C9C")
            }
        })

        // color picker
        val moreColorCard = findViewById<CardView>(R.id.more_color_card)
        // The picker listener gets both the activity and the preview card, so that its callback
        // can repaint the card and save through the activity context.
        moreColorCard.setOnClickListener(ColorPickerClickListener(this, previewCard))


        //  ads
        val parentNatiCard = findViewById<CardView>(R.id.layout_ad);

        // The Mobile Ads SDK is initialised before the first ad request is built.
        MobileAds.initialize(this)

        val builder: AdLoader.Builder =
            AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")

        // Once a native ad loads, it goes to ColorMenuNativeAdBinder together with the card that
        // should hold it.
        builder.forNativeAd(ColorMenuNativeAdBinder(this, parentNatiCard))

        val adLoader: AdLoader = builder.build()

        // The request runs asynchronously, and onCreate returns without waiting for it.
        adLoader.loadAd(AdRequest.Builder().build())
    }



    /**
     * ColorPickerClickListener is used to process view events
     *
     * @param activity [ColorMenuAssitiveActivity] where the picker lives
     * @param cardView [CardView] that is used to preview colors
     */
    class ColorPickerClickListener(
        val activity: ColorMenuAssitiveActivity,
        val cardView: CardView,
    ) : View.OnClickListener {

        /**
         * A new dialog, with a fresh picker and a fresh recent-colours list, is built on every
         * click, so nothing carries over between openings.
         */
        override fun onClick(view: View) {
            // Passing context
            val context = this.activity
            // Reading values
            val title = context.getString(R.string.material_dialog_title)
            val positiveButton = context.getString(R.string.material_dialog_positive_button)
            val negativeButton = context.getString(R.string.material_dialog_negative_button)

            val colorShape = SwatchShape.CIRCLE

            // Default color of the preview
            val colorHex = ColorFormat.toHex(ContextCompat.getColor(context, R.color.white))
            // The callback keeps a reference to this listener, which gives it access to cardView
            // and activity when a colour is chosen.
            val colorPickerCallback = ColorPickerCallback(this)
            val colorPicker = ColorPickerSetup(
                context,
                title,
                positiveButton,
                negativeButton,
                colorPickerCallback,
                colorHex,
                colorShape
            )

            // A negative button with a null listener simply dismisses the dialog.
            val dialogBuilder = AlertDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton(negativeButton, null)

            val inflatedView = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
            dialogBuilder.setView(inflatedView)

            val picker: ColorPickerView = inflatedView.findViewById(R.id.colorPicker)
            val colorPreview: MaterialCardView = inflatedView.findViewById(R.id.colorView)
            val rv: RecyclerView = inflatedView.findViewById(R.id.recentColorsRV)

            // Initialize color preview color with chosen color if provided
            val previewColor = if (!colorHex.isBlank()) {
                // colorHex comes from the white resource, so grey_500 is used only when toHex
                // returns a blank string.
                Color.parseColor(colorHex)
            } else {
                ContextCompat.getColor(context, R.color.grey_500)
            }
            colorPreview.setCardBackgroundColor(previewColor)
            picker.setColor(previewColor)
            // The preview card follows the picker as the user drags.
            picker.setColorListener(PreviewColorListener(colorPreview))

            // Read recent colors and add them to RecyclerView
            val store = RecentColorsStore(context)
            // The same store is passed to the positive-button listener, so the recent-colours list
            // and later writes to it go through one instance.
            val recentColors = store.getRecentColors()

            val adapter = RecentColorsAdapter(recentColors).apply {
                shape = colorShape
                // Tapping a recent swatch sets both the picker and the preview through
                // ColorClickListener.
                clickListener = ColorClickListener(picker, colorPreview)
            }

            // FlexboxLayoutManager wraps the swatches onto several rows instead of a single
            // scrolling line.
            rv.layoutManager = FlexboxLayoutManager(context)
            rv.adapter = adapter

            dialogBuilder.setPositiveButton(positiveButton, PositiveButtonClickListener(picker, colorPicker, store))

            val dialog = dialogBuilder.create()
            // getButton returns null until the dialog is shown, so the buttons are coloured after
            // show(); the ?. skips a button that does not exist.
            dialog.show()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(dialog.context, R.color.positiveButtonTextColor)
            )
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                ContextCompat.getColor(dialog.context, R.color.negativeButtonTextColor)
            )
        }

        /**
         * Custom callback for color selection
         */
        class ColorPickerCallback(val listener: ColorPickerClickListener) :
            ColorSelectionListener {

            /**
             * The chosen colour string is parsed for the preview card and saved as a string
             * through Prefs. An unparseable string makes parseColor throw before anything is
             * saved.
             */
            override fun onColorSelected(color: String, colorInt: Int) {
                listener.cardView.setCardBackgroundColor(Color.parseColor(color))
                Prefs.saveColorMenuAssistive(listener.activity,color)
            }
        }
    }

}
