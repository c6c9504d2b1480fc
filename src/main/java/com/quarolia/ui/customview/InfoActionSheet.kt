/*
 * Hosts an info sheet of five rows plus a progress indicator, where the third row is the secondary
 * one. Every path ends in setSecondaryVisible, which shows rows 1, 2, 4 and 5, hides the progress
 * indicator and sets row 3 from its flag. setRequestLink fills row 3 before showing it, and a
 * later renderActions(false) hides it again.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ComponentActionSheetInfoBinding

class InfoActionSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {
    internal val binding: ComponentActionSheetInfoBinding

    init {
        // Inflated without a parent, so the root's own layout_ attributes from XML are not applied
        // when it is added here.
        binding = ComponentActionSheetInfoBinding.inflate(LayoutInflater.from(context)).also { addView(it.root) }
    }

    fun setSecondaryVisible(isVisible: Boolean) {
        binding.run {
            row1.isVisible = true
            row5.isVisible = true
            row2.isVisible = true
            row4.isVisible = true
            row3.isVisible = isVisible
            // Hiding the indicator here means any call to this method ends the loading state.
            progressIndicator.isVisible = false
        }
    }

    /** Shows the locker's request link in the secondary row. */
    fun setRequestLink(link: String) {
        binding.label3.setText(R.string.request_link)
        binding.value3.text = link
        setSecondaryVisible(true)
    }

    /** Ends the wait for the request link: the secondary row shows only where the locker has one. */
    fun renderActions(hasLink: Boolean) = setSecondaryVisible(hasLink)

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
