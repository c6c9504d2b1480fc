/*
 * Marks a spot for LoadingLayout's skeleton: an empty view whose only added state is a corner
 * radius read from XML.
 */
package com.quarolia.ui.customview.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quarolia.ui.R

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue,
) : View(context, attrs, defStyleAttr) {

    /**
     * Radius in pixels. It stays 0 when the view is built in code or when the attribute is
     * missing.
     */
    var radius: Int = 0

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0).also {
                radius = it.getDimensionPixelSize(0, 0)
                it.recycle()
            }
        }
    }

    companion object {
        private const val defaultValue = 0
    }
}
