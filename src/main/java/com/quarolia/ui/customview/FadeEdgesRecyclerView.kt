/*
 * A RecyclerView that fades its top and bottom edges instead of showing an overscroll glow. The
 * fade length comes from a dimension resource, and getSolidColor supplies the surface color the
 * fades are drawn in.
 */
package com.quarolia.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.ui.R
import listing.ResourceDimens

internal class FadeEdgesRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        // Fading edge length taken from a dimension resource
        val fadeLength = ResourceDimens.dimension(this, 2131166023)
        setFadingEdgeLength(fadeLength)
        // With overscroll effects off, only the fading edges mark the ends of the list.
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalFadingEdgeEnabled = true
    }

    /**
     * A non-zero solid color lets View draw the fading edges as a gradient into this color.
     */
    override fun getSolidColor(): Int {
        return ResourcesCompat.getColor(resources, R.color.surfaceContainerLowest, null)
    }
}
