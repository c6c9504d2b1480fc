/*
 * Extension functions that move a FragmentMyLockersBinding between screen states by changing
 * visibility, text, click listeners and layout params. showLoadingState and showPathBreadcrumb
 * flip the same three views in opposite directions. showEmptyState builds on hideLockerViews, and
 * showPathWithAction builds on showPathBreadcrumb. A helper also strips all decorations from a
 * RecyclerView.
 */
package app.locker.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import com.quarolia.feature_home.ui.constraintLayout
import com.quarolia.feature_home.ui.homeState
import com.quarolia.feature_home.ui.linearLayout
import com.quarolia.feature_home.ui.pathComponent
import com.quarolia.feature_home.ui.progressButton
import com.quarolia.feature_home.ui.recyclerView
import com.quarolia.feature_home.ui.root
import com.quarolia.feature_home.ui.selectionComponent
import com.quarolia.feature_home.ui.sortComponent
import com.quarolia.ui.R
import views.hide
import views.hideState
import views.show

fun FragmentMyLockersBinding.hideLockerViews()
{
    sortComponent.hide()
    progressBar.hide()
    homeState.hideState()
}

/**
 * Always removes index 0 until none are left. The count shrinks with each removal, so stepping
 * through ascending indexes would skip entries.
 */
fun <T : RecyclerView> T.clearItemDecorations()
{
    while (itemDecorationCount > 0)
    {
        removeItemDecorationAt(0)
    }
}

fun FragmentMyLockersBinding.showLoadingState()
{
    linearLayout.show()
    pathComponent.root.hide()
    collapsingToolbar.show()
}

/**
 * Shows the binding's toolbar with a plural title for count, hides the activity toolbar through
 * ActivityHelper, and pushes the content down by spacing_max.
 */
fun FragmentMyLockersBinding.showToolbarTitle(count: Int, activityHelper: ActivityHelper)
{
    toolbar.apply {
        show()
        title = resources.getQuantityString(R.plurals.location_picker_toolbar_items_selected_title,
                                            count,
                                            count)
    }
    progressButton.show()
    activityHelper.hideToolbar()
    constraintLayout.apply {
        val params = layoutParams as CoordinatorLayout.LayoutParams
        // The dimension is read in pixels, as the margin expects pixels.
        params.topMargin =
                resources.getDimensionPixelSize(R.dimen.spacing_max)
        // Assigning layoutParams again makes the view apply the new margin. The cast throws if the
        // params are not CoordinatorLayout params.
        layoutParams = params
    }
}

/**
 * hideLockerViews hides progressBar, which is then shown again, so the order of these calls
 * matters.
 */
fun FragmentMyLockersBinding.showEmptyState()
{
    hideLockerViews()
    recyclerView.hide()
    progressBar.show()
}

fun FragmentMyLockersBinding.showPathBreadcrumb(message: String)
{
    linearLayout.hide()
    pathComponent.root.show()
    pathComponent.label.text = message
    collapsingToolbar.hide()
}

/**
 * Each call replaces the icon and the click listener. The listener stays in place until it is
 * replaced.
 */
fun FragmentMyLockersBinding.showPathWithAction(message: String, listener: (() -> Unit))
{
    showPathBreadcrumb(message)
    pathComponent.icon.setImageResource(R.drawable.ic_view_alt)
    pathComponent.root.setOnClickListener { listener() }
}

fun FragmentMyLockersBinding.setInfoVisible(isVisible: Boolean)
{
    selectionComponent.root.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun FragmentMyLockersBinding.setItemCountText(count: Int)
{
    selectionComponent.label.text = root.context.getString(R.string.pill_info_message, count)
}
