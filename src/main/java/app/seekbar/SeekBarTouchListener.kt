package app.seekbar

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.calrinia.swip_to_back.R
import com.example.seebarcustom.VerticalSeekBar
import kotlin.math.roundToInt

class SeekBarTouchListener(val seekBar: VerticalSeekBar)
    : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The event is forced non-null, so a null event throws here rather than being ignored.
        val touchY = event!!.rawY.roundToInt()

        // Handle touch actions
        when (event.action and MotionEvent.ACTION_MASK) {
            // Set initial Y position on touch and notify the press listener
            MotionEvent.ACTION_DOWN -> {
                // Stores the offset so that touchY minus it gives the thumb centre measured from
                // the bar's top. With a bar top margin of 20, a view top margin of 120 and a
                // height of 40, the offset is touchY - 120, so the first move gives deltaY = 120.
                seekBar.touchOffset =
                    ((touchY + seekBar.findViewById<CardView>(R.id.barCardView).layoutParams.run { this as FrameLayout.LayoutParams }
                        .topMargin) - view!!.layoutParams.run { this as FrameLayout.LayoutParams }.topMargin - view.measuredHeight / 2)
                seekBar.onPressListener?.invoke(seekBar.currentProgress)
            }
            // Move pointer based on difference of current Y value and initial Y position
            MotionEvent.ACTION_MOVE -> {
                val deltaY = touchY - seekBar.touchOffset
                val barHeight = seekBar.findViewById<CardView>(R.id.barCardView).measuredHeight
                // Set progress
                val progress =
                    if (deltaY in 1 until barHeight)
                        (seekBar.maxValue - deltaY * seekBar.maxValue.toFloat() / barHeight).roundToInt()
                    else
                        when {
                            // Set to maximum progress
                            deltaY <= 0 -> seekBar.maxValue
                            // Set to minimum progress
                            deltaY >= barHeight -> {
                                // Past the bar's bottom, progress clamps to 0 and the event is
                                // consumed without the shared setProgress below.
                                seekBar.setProgress(0)
                                return true
                            }
                            else -> return true
                        }
                seekBar.setProgress(progress)
            }
            // Notify the release listener with the current progress
            MotionEvent.ACTION_UP -> seekBar.onReleaseListener?.invoke(seekBar.currentProgress)
        }

        // Every action is consumed, so the view keeps receiving the rest of the gesture.
        return true
    }

}
