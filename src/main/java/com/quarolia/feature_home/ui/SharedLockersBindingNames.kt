/*
 * Extension getters give FragmentSharedLockersBinding's generated view fields, and a few views of
 * included bindings, the names the shared lockers screen uses. Each getter only returns its field,
 * since an extension property holds no state of its own. Several names read the same view, so a
 * change to that view reaches every name that reads it. A renamed layout id is changed only on the
 * right of each line.
 */
package com.quarolia.feature_home.ui

import com.quarolia.domain.model.OrderSelector
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.ui.customview.SortComponentView
import com.quarolia.ui.databinding.ViewExpandableAdvisorBinding
import com.quarolia.ui.databinding.ViewPathComponentBinding
import com.quarolia.ui.databinding.ViewSelectionComponentBinding

// The names SharedLockersFragment reads its binding's views under.
val FragmentSharedLockersBinding.content get() = recyclerViewItems
val FragmentSharedLockersBinding.refreshLayout get() = swiperefreshlayout
val FragmentSharedLockersBinding.contentNavigationBar get() = sortComponent
/**
 * pasteButton and actionButton both return btnAction, and content and recyclerView both return
 * recyclerViewItems.
 */
val FragmentSharedLockersBinding.pasteButton get() = btnAction
val FragmentSharedLockersBinding.appbar get() = appBar
val FragmentSharedLockersBinding.advisor get() = linearLayout
/**
 * barLayout and selectionComponent both return fullscreenComponent, and detectedFilePathLayout and
 * pathComponent both return searchComponent.
 */
val FragmentSharedLockersBinding.barLayout get() = fullscreenComponent
val FragmentSharedLockersBinding.detectedFilePathLayout get() = searchComponent
val FragmentSharedLockersBinding.titleBar get() = topAppbarLockers
/**
 * lockerToolbar and toolbar both return secondaryToolbar, and textHistory and subtitleText both
 * return tvSubtitle.
 */
val FragmentSharedLockersBinding.lockerToolbar get() = secondaryToolbar
val FragmentSharedLockersBinding.contentContainer get() = contentLayout
val FragmentSharedLockersBinding.textHistory get() = tvSubtitle
val ViewSelectionComponentBinding.toolbarToggle get() = checkBox
val ViewPathComponentBinding.root get() = rootView
/**
 * setOrder is a function, not a getter: it passes the selector straight to rotateArrow and returns
 * what that returns.
 */
fun SortComponentView.setOrder(orderSelector: OrderSelector) = rotateArrow(orderSelector)
val ViewExpandableAdvisorBinding.closeButton get() = iconThree
val FragmentSharedLockersBinding.recyclerView get() = recyclerViewItems
val FragmentSharedLockersBinding.selectionComponent get() = fullscreenComponent
val FragmentSharedLockersBinding.sharedTitle get() = tvTitle
val FragmentSharedLockersBinding.snackBg get() = divider
val FragmentSharedLockersBinding.progressBar get() = skeletonsContainer
val FragmentSharedLockersBinding.homeState get() = layoutError
val FragmentSharedLockersBinding.toolbar get() = secondaryToolbar
val FragmentSharedLockersBinding.actionButton get() = btnAction
val FragmentSharedLockersBinding.subtitleText get() = tvSubtitle
val FragmentSharedLockersBinding.pathComponent get() = searchComponent
val FragmentSharedLockersBinding.collapsingToolbar get() = materialToolbar
