/*
 * Builds eleven equal-width centred TextView cells in a horizontal row at construction. It keeps
 * one listener, which a cell tap notifies after updating the selection.
 */
package com.quarolia.ui.customview.nps

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The NPS scale: one cell per score from 0 to 10; a tap selects its score and tells the listener.
 */
class NPSRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnRatingClickListener {
        fun onRatingClick(i: Int)
    }

    /**
     * Null until set; taps before then still move the selection but notify no one.
     */
    private var listener: OnRatingClickListener? = null

    init {
        orientation = HORIZONTAL
        for (score in 0..10) {
            addView(TextView(context).apply {
                text = score.toString()
                gravity = Gravity.CENTER
                setOnClickListener {
                    // Child index matches the score because cells are added in score order.
                    // Tapping 7 therefore selects child 7 and clears the selected flag of every
                    // other child.
                    for (i in 0 until childCount) getChildAt(i).isSelected = i == score
                    listener?.onRatingClick(score)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnNPSRatingViewClickedActionListener(listener: OnRatingClickListener) {
        this.listener = listener
    }
}
