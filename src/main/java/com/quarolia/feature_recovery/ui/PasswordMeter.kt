/*
 * Shows password strength as a text label with five bar segments that fill from left to right. The
 * view inflates its layout once at construction and keeps the binding. Each setStrength call then
 * rewrites the label and every segment's background from the given EmphasisStyle, so an earlier
 * level never leaves stale fill behind.
 */
package com.quarolia.feature_recovery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarolia.feature_recovery.R
import com.quarolia.feature_recovery.databinding.ComponentPasswordMeterBinding
import app.ui.style.EmphasisStyle

internal class PasswordMeter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound to the inflated child layout rather than to this ConstraintLayout, so callers reach
     * the label and segments through it.
     */
    val binding: ComponentPasswordMeterBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the layout's root a
        // single child of this view, and gives bind the root view it expects.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.component_password_meter, this, false)
        addView(view)
        binding = ComponentPasswordMeterBinding.bind(view)
    }

    // Fills one segment per strength level; the remaining segments show the empty background.
    fun setStrength(strength: EmphasisStyle): Unit = with(binding) {
        // strength.text is a string resource id, resolved against this view's context.
        strengthLabel.text = context.getString(strength.text)

        // None is checked apart from the other levels because it fills no segment and never uses
        // the style's background.
        val none = strength is EmphasisStyle.None

        // Every branch sets all five segments because the view is reused: going from Strong to
        // Weak must clear segments three and four. Example: Medium gives segments one to three
        // strength.bg and segments four and five bg_otp_none.
        when {
            none -> {
                meterSegment1.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment2.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment3.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment4.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment5.setBackgroundResource(R.drawable.bg_otp_none)
            }

            strength is EmphasisStyle.VeryWeak -> {
                meterSegment1.setBackgroundResource(strength.bg)
                meterSegment2.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment3.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment4.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment5.setBackgroundResource(R.drawable.bg_otp_none)
            }

            strength is EmphasisStyle.Weak -> {
                meterSegment1.setBackgroundResource(strength.bg)
                meterSegment2.setBackgroundResource(strength.bg)
                meterSegment3.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment4.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment5.setBackgroundResource(R.drawable.bg_otp_none)
            }

            strength is EmphasisStyle.Medium -> {
                meterSegment1.setBackgroundResource(strength.bg)
                meterSegment2.setBackgroundResource(strength.bg)
                meterSegment3.setBackgroundResource(strength.bg)
                meterSegment4.setBackgroundResource(R.drawable.bg_otp_none)
                meterSegment5.setBackgroundResource(R.drawable.bg_otp_none)
            }

            strength is EmphasisStyle.Strong -> {
                meterSegment1.setBackgroundResource(strength.bg)
                meterSegment2.setBackgroundResource(strength.bg)
                meterSegment3.setBackgroundResource(strength.bg)
                meterSegment4.setBackgroundResource(strength.bg)
                meterSegment5.setBackgroundResource(R.drawable.bg_otp_none)
            }

            strength is EmphasisStyle.VeryStrong -> {
                meterSegment1.setBackgroundResource(strength.bg)
                meterSegment2.setBackgroundResource(strength.bg)
                meterSegment3.setBackgroundResource(strength.bg)
                meterSegment4.setBackgroundResource(strength.bg)
                meterSegment5.setBackgroundResource(strength.bg)
            }
        }
    }
}
