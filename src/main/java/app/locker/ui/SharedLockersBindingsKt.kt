/*
 * Extension functions on the shared-lockers binding that switch the screen between list, empty,
 * path and selection layouts by changing visibility, text, icons and layout params. showEmptyState
 * builds on hideLockerViews, and showPathWithAction builds on showPath. showListState reverses the
 * visibility changes that showPath makes.
 */
package app.locker.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.actionButton
import com.quarolia.feature_home.ui.collapsingToolbar
import com.quarolia.feature_home.ui.homeState
import com.quarolia.feature_home.ui.pathComponent
import com.quarolia.feature_home.ui.progressBar
import com.quarolia.feature_home.ui.recyclerView
import com.quarolia.feature_home.ui.root
import com.quarolia.feature_home.ui.selectionComponent
import com.quarolia.feature_home.ui.subtitleText
import com.quarolia.feature_home.ui.toolbar
import listeners.ActionClickListener
import views.hide
import views.setEmptyState
import views.show

internal fun FragmentSharedLockersBinding.hideLockerViews() {
    sortComponent.hide()
    progressBar.hide()
    homeState.setEmptyState()
}

/**
 * Replaces the activity's toolbar with the binding's own toolbar, titled through a plurals
 * resource (for example, 1 picks the singular form and 3 the plural). It also shows the action
 * button and pushes the content down by space_24.
 */
internal fun FragmentSharedLockersBinding.showSelectionToolbar(
    selectedCount: Int,
    activityHelper: ActivityHelper
) {
    toolbar.apply {
        show()
        title = resources.getQuantityString(
            R.plurals.shared_locker_selected_items_text,
            selectedCount,
            selectedCount
        )
    }
    actionButton.show()
    activityHelper.hideToolbar()
    
    contentLayout.apply {
        // The cast requires contentLayout's parent to be a CoordinatorLayout. Assigning
        // layoutParams back makes the view lay out again with the new margin.
        val params = layoutParams as CoordinatorLayout.LayoutParams
        val marginTop = resources.getDimension(R.dimen.space_24)
        // getDimension returns pixels, which topMargin expects; for example 24dp at density 3
        // gives a topMargin of 72px.
        params.topMargin = marginTop.toInt()
        layoutParams = params
    }
}

internal fun FragmentSharedLockersBinding.showEmptyState() {
    hideLockerViews()
    recyclerView.hide()
    // The empty state that hideLockerViews set stays up, with the list hidden and no skeletons.
    homeState.root.show()
}

internal fun FragmentSharedLockersBinding.showPath(path: String) {
    subtitleText.hide()
    pathComponent.run {
        root.show()
        label.text = path
    }
    collapsingToolbar.hide()
}

internal fun FragmentSharedLockersBinding.showPathWithAction(path: String, onClick: () -> Unit) {
    // showPath runs first, and then the path bar becomes a back button. showListState later hides
    // the bar but keeps this icon and click listener.
    showPath(path)
    pathComponent.apply {
        icon.setImageResource(R.drawable.ic_back)
        root.setOnClickListener(ActionClickListener(onClick))
    }
}

internal fun FragmentSharedLockersBinding.setPanelVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
    val visibility = if (visible) View.VISIBLE else View.GONE
    selectionComponent.root.visibility = visibility
}

internal fun FragmentSharedLockersBinding.showListState() {
    subtitleText.show()
    pathComponent.root.hide()
    collapsingToolbar.show()
}

internal fun FragmentSharedLockersBinding.setSelectedCountText(selectedCount: Int) {
    // The count is formatted into a plain string resource, so unlike the toolbar title it is not
    // pluralized.
    selectionComponent.label.text =
        root.context.getString(R.string.shared_selected_checkbox_counter_title, selectedCount)
}
