/*
 * Custom vertical slider view. Inflating its layout attaches SeekBarTouchListener to the thumb,
 * and setProgress turns a value into the thumb's top margin over the track. The press and release
 * callbacks take an Int and are only stored here; this class never calls them.
 */
package com.example.seebarcustom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.seekbar.SeekBarTouchListener
import com.calrinia.swip_to_back.R

/**
 * A vertical slider: a track (barCardView) and a thumb that SeekBarTouchListener drags. The top of
 * the track is maxValue and its bottom 0.
 */
class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    // Set on press: the touch's raw y minus this is the thumb centre measured from the track's top.
    var touchOffset: Int = 0
    var onPressListener: ((Int) -> Unit)? = null
    var onReleaseListener: ((Int) -> Unit)? = null
    /**
     * setProgress divides by this value, so it must stay above zero.
     */
    var maxValue: Int = 100
    var currentProgress: Int = 0
        private set

    private val thumbView: CardView

    init {
        // Passing attachToRoot true makes the layout's views children of this FrameLayout, so
        // findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.vertical_seek_bar, this, true)
        thumbView = findViewById(R.id.thumbView)
        thumbView.setOnTouchListener(SeekBarTouchListener(this))
    }

    /**
     * Clamps the value to 0..maxValue, stores it and centres the thumb on its place on the track.
     */
    fun setProgress(progress: Int) {
        currentProgress = progress.coerceIn(0, maxValue)
        val bar = findViewById<CardView>(R.id.barCardView)
        val barParams = bar.layoutParams as FrameLayout.LayoutParams
        val thumbParams = thumbView.layoutParams as FrameLayout.LayoutParams
        // With the track at top margin 20 and 200 high, maxValue 100, progress 25 and a 40-high
        // thumb, the margin is 20 + 200 * 75 / 100 - 20 = 150. Multiplying before dividing keeps
        // integer division from rounding the fraction down to 0.
        thumbParams.topMargin = barParams.topMargin +
            bar.measuredHeight * (maxValue - currentProgress) / maxValue - thumbView.measuredHeight / 2
        thumbView.layoutParams = thumbParams
    }

    // The thumb can only be placed once the track has a height.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // post waits until the current layout pass ends, when measuredHeight is set for the track
        // and the thumb.
        post { setProgress(currentProgress) }
    }
}
