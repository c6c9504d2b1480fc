package com.quarolia.ui.utils

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's scroll behavior for a screen over [list]: while the list is empty the bar neither
 * collapses nor drags and stays expanded; with rows it scrolls as usual.
 */
class AppBarLayoutNoEmptyScrollBehavior(
    private val appBar: AppBarLayout,
    private val list: RecyclerView,
) : AppBarLayout.Behavior() {

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = !isEmpty()
        })
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int,
    ): Boolean {
        if (isEmpty()) {
            appBar.setExpanded(true, false)
            return false
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
    }

    private fun isEmpty() = (list.adapter?.itemCount ?: 0) == 0
}
