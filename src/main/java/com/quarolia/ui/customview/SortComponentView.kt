/*
 * Provides a sort bar whose title names the current sort field and whose arrow turns to show
 * ascending or descending order. Its three tappable parts, the sort-by label, the bar image and
 * the order image, each forward taps to a no-argument callback from the caller. The view holds no
 * sort state of its own, so callers must call setTitle and rotateArrow again after each change.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import com.quarolia.domain.model.OrderSelector
import com.quarolia.domain.model.SortSelector
import com.quarolia.ui.R
import com.quarolia.ui.databinding.ViewSortComponentBinding
import settingsui.getSortLabelRes

class SortComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSortComponentBinding =
        ViewSortComponentBinding.inflate(LayoutInflater.from(context), this)

    init {
        // One dimension is applied as padding on all four sides of the root.
        binding.root.setPadding(resources.getDimensionPixelOffset(R.dimen.double_default_margin))
    }

    /**
     * Animates to an absolute angle, so a repeated call with the same order leaves the arrow where
     * it is: ascending gives 0 degrees and descending gives 180, over 250 ms. The when has no else
     * branch, so a new OrderSelector value will not compile until it is handled here.
     */
    fun rotateArrow(orderSelector: OrderSelector) {
        binding.arrow.animate().rotation(
            when (orderSelector) {
                OrderSelector.ASCENDING -> 0F
                OrderSelector.DESCENDING -> 180F
            }
        ).setDuration(250).start()
    }

    fun setSortByClickListener(onClick: () -> Unit) {
        binding.sortBy.setOnClickListener { onClick() }
    }

    fun setBarImageViewClickListener(onClick: () -> Unit) {
        binding.barImage.setOnClickListener { onClick() }
    }

    /**
     * resId must name a drawable resource, and it replaces the current image.
     */
    fun setBarViewImage(resId: Int) {
        binding.barImage.setImageResource(resId)
    }

    fun setBarOrderImageClickListener(onClick: () -> Unit) {
        binding.orderImage.setOnClickListener { onClick() }
    }

    /**
     * getSortLabelRes maps the selector to a string resource id, which is then resolved against
     * this view's context.
     */
    fun setTitle(sortSelector: SortSelector) {
        binding.title.text = context.getString(getSortLabelRes(sortSelector))
    }

    companion object {
        private const val defaultValue = 0
    }
}
