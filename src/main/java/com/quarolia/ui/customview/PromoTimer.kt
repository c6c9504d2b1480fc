/*
 * Lays out a countdown display of seven number segments and a hint segment, sized and labelled
 * from the PromoTimer XML attributes. The hint text goes to segment8 and one text size is applied
 * to segments 1 through 7. A timer stored in countDownTimer is cancelled and cleared when the view
 * leaves the window, so it does not keep running for a detached view.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ComponentSubscriptionTimerBinding

class PromoTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    @VisibleForTesting
    var countDownTimer: CountDownTimer? = null
    val binding: ComponentSubscriptionTimerBinding

    init {
        // inflate with this as root returns this view, so bind looks up the segment views among
        // its children.
        binding = ComponentSubscriptionTimerBinding.bind(inflate(context, R.layout.component_subscription_timer, this))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PromoTimer, 0, 0)

        binding.segment8.text = typedArray.getString(R.styleable.PromoTimer_hintText)

        // getDimension returns pixels already scaled from dp or sp, and the default resource is
        // read the same way; for example, 20sp at density 2 and font scale 1 gives 40f.
        val textSize = typedArray.getDimension(
            R.styleable.PromoTimer_textSize,
            typedArray.resources.getDimension(R.dimen.numbers_textsize_medium)
        )
        // The value is passed to setTextSize with the pixel unit, so it is applied as is.
        binding.segment4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.segment5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.segment6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.segment7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.segment1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.segment2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // segment8, the hint, keeps the text size from its layout.
        binding.segment3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        typedArray.recycle()
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.let {
            it.cancel()
        }
        // Clearing the field leaves nothing for a later detach to cancel.
        countDownTimer = null
        // super runs after the timer is stopped.
        super.onDetachedFromWindow()
    }
}
