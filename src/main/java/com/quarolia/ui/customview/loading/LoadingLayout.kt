/*
 * Turns a real layout into a skeleton placeholder. After its first layout pass it records where
 * every LoadingView descendant sits, removes all of its children, and adds one LoadingOverlayView
 * at its own former size, passing it those positions and the parent's background color. The work
 * runs once, from a global-layout listener that unregisters itself, and only for instances
 * inflated with XML attributes.
 */
package com.quarolia.ui.customview.loading

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import overlay.LoadingOverlayView

class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Size captured just before the children are removed, then used for the overlay's layout
     * params.
     */
    private var layoutHeight = 0
    private var layoutWidth = 0
    /**
     * Walks the tree depth-first. Each LoadingView found has its bounds overwritten with its
     * drawing rect mapped into this layout's coordinates, then is added to viewList. The returned
     * list of leaves is ignored by getViewList.
     */
    private fun collectLoadingViews(view: View): ArrayList<View> {
        if (view is LoadingView) {
            viewList += view.apply {
                // ::getDrawingRect is bound to the LoadingView, while
                // offsetDescendantRectToMyCoords resolves to this layout because View has no such
                // method. For example, a 100x20 view offset (16, 40) from this layout, with no
                // scroll, gets left 16, top 40, right 116 and bottom 60.
                Rect().also(::getDrawingRect).also { offsetDescendantRectToMyCoords(view, it) }
                    .also {
                        top = it.top
                        left = it.left
                        bottom = it.bottom
                        right = it.right
                    }
            }
        }
        if (view !is ViewGroup) return arrayListOf(view)
        val arrayList = arrayListOf<View>()
        for (i in 0 until view.childCount) {
            arrayList.addAll(collectLoadingViews(view.getChildAt(i)))
        }
        return arrayList
    }

    private val viewList = arrayListOf<LoadingView>()

    /**
     * Order matters here: positions and size must be read while the children are still attached.
     * removeAllViewsInLayout then clears them without requesting a new layout.
     */
    private fun getViewList(): List<LoadingView> {
        collectLoadingViews(this@LoadingLayout)
        layoutHeight = height
        layoutWidth = width
        removeAllViewsInLayout()
        return viewList
    }

    init {
        if (attrs != null) {
            // Once laid out, the children are replaced by a single overlay drawn over their positions.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // White is the fallback when the parent is missing or its background is not a
                    // ColorDrawable.
                    var bgColor = Color.WHITE
                    (parent as? ViewGroup)?.let {
                        if (it.background is ColorDrawable) {
                            bgColor = (it.background as ColorDrawable).color
                        }
                    }
                    val loadingOverlayView =
                        LoadingOverlayView(context, viewList = getViewList(), colorBg = bgColor)
                    addView(loadingOverlayView, LayoutParams(layoutWidth, layoutHeight))
                    // Removing the listener makes the swap happen only once. Without it, adding
                    // the overlay would trigger another pass over a layout that is already empty.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    companion object {
        private const val defaultValue = 0
    }
}
