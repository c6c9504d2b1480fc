/*
 * Shows the share settings of one locker: the item row, a tabbed pager and a close toolbar, and
 * reports back to the caller when it closes. onCreate hands the locker and root folder to the
 * fragment-scoped view model before anything reads its state; renderUi then wires result and back
 * handling and builds the screen in a fixed order. confirm and reset switch the second tab between
 * locked and normal, passing the saved ripple colour between them. closeLocker turns the
 * navigation arguments and refreshRequested into at most one fragment result, then leaves the
 * screen.
 */
package com.quarolia.feature_share.ui.locker

import app.selremex.ui.SelreMexLambda
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_share.R
import com.quarolia.feature_share.databinding.FragmentSelreMexBinding
import fragmentext.navigateBack
import viewbinding.viewBinding
import kotlinx.coroutines.flow.asStateFlow
import listing.ClickBlockingTouchListener
import listing.bindItemDetails
import listing.ResourceDimens
import mvi.ViewEffect
import operations.OperationsSharedViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.selremex.ui.ShareActionCallbacks
import app.selremex.ui.UnitAction
import app.selremex.ui.SelreMexFragmentArgs
import app.selremex.ui.SelreMexPagerAdapter
import app.selremex.ui.ShareTabSelectedListener
import app.selremex.SelreMexEvent
import app.selremex.SelreMexViewState
import share.viewmodel.coroutines.ManageShareViewModel
import tabs.TabConfigurator

class SelreMexFragment :
    BaseFragment(R.layout.fragment_share_locker),
    ShareActionCallbacks {

    override val viewModel: ManageShareViewModel by viewModel()
    /**
     * Scoped to the activity, so its shared share settings come from state held outside this
     * fragment.
     */
    private val lockerViewModel: OperationsSharedViewModel by activityViewModel()
    internal val binding by viewBinding(FragmentSelreMexBinding::bind)
    private val args by navArgs<SelreMexFragmentArgs>()
    /**
     * Read by closeLocker to choose a refresh result; while false, only a close from the locker
     * list sends anything.
     */
    internal var refreshRequested = false
    /**
     * Holds the tab ripple colour that confirm removed; null means no locked state is waiting to
     * be undone.
     */
    private var savedTabRippleColor: ColorStateList? = null
    internal val eventLiveData = MutableLiveData<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sent before super.onCreate so the view model already holds the locker when the view is
        // built and its state is read synchronously.
        viewModel.onViewEvent(SelreMexEvent.Initialize(args.locker, args.rootFolderItem))
        super.onCreate(savedInstanceState)
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // A result from the add-user screen that carries SHARING_OPTIONS_CHANGED refreshes the people
        // tab and marks the list as stale; closeLocker then asks the caller to refresh.
        setFragmentResultListener("ShareAddUserFragment_RequestKey") { key, bundle -> SelreMexLambda(this, 0)(key, bundle) }
        // Tied to the view's lifecycle, so system back goes through closeLocker like the
        // close icon.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { closeLocker() }
        setupToolbar()
        setupSelectedLockerItem()
        // The pager needs its adapter before setupTabsLayout, because attaching a
        // TabLayoutMediator to a pager with no adapter throws.
        setupViewPager()
        setupLockerSharedState()
        setupTabsLayout()
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
    }

    private fun setupToolbar() {
        (activity as? ActivityHelper)?.apply {
            hideToolbar()
            with(binding.toolbar) {
                setNavigationIcon(R.drawable.ic_material_close)
                setNavigationOnClickListener { closeLocker() }
                title = getString(R.string.share_locker_title)
            }
        }
    }

    private fun setupSelectedLockerItem() {
        // Reads the current value once, so later state changes do not rebind the row; null state
        // or no selected locker leaves it unbound.
        viewModel.viewState.asStateFlow().value?.selectedLocker?.let { locker ->
            binding.itemRowBinding.apply {
                // The row is display only here, so it takes no clicks.
                rootLayoutCopy.isClickable = false
                thumbnail.visibility = View.GONE
                subtitleText.text = locker.title
                bindItemDetails(locker)
            }
        }
    }

    @Suppress("MagicNumber")
    private fun setupViewPager() {
        binding.pager.run {
            adapter = SelreMexPagerAdapter(
                childFragmentManager,
                lifecycle,
                true,
                args.locker,
                args.rootFolderItem
            )
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
        }
    }

    private fun setupLockerSharedState() {
        val isSecureSharing =
            lockerViewModel.sharedViewState.asStateFlow().value?.shareSettings?.guestSharing == false

        // Either condition locks the second tab, with UnitAction run when a blocked tab is
        // touched.
        if (isSecureSharing || viewModel.viewState.asStateFlow().value?.selectedLocker?.isShareRead == true) {
            confirm(UnitAction)
        }
    }

    private fun setupTabsLayout() {
        binding.tabLayout.apply {
            addOnTabSelectedListener(ShareTabSelectedListener(binding, this@SelreMexFragment))
            TabLayoutMediator(this, binding.pager, TabConfigurator(binding)).attach()
            ResourceDimens.applyTo(this)
            ResourceDimens.applyTo(binding.dividerView)
        }
    }

    @Suppress("MagicNumber")
    override fun renderViewState(viewState: mvi.ViewState) {
    }

    override fun confirm(onClickDisabled: () -> Unit) {
        binding.tabLayout.run {
            // Index 1 is the second tab; if it does not exist yet, only the ripple and swipe
            // changes apply.
            getTabAt(1)?.view?.run {
                alpha = 0.6f
                setOnTouchListener(ClickBlockingTouchListener(onClickDisabled))
            }

            // Saved before clearing so reset can restore it.
            savedTabRippleColor = tabRippleColor
            tabRippleColor = null
            // Stops swiping, so the locked tab cannot be reached by dragging the pager either.
            binding.pager.isUserInputEnabled = false
        }
    }

    override fun reset() {
        binding.tabLayout.run {
            getTabAt(1)?.view?.apply {
                alpha = 1f
                // A listener that returns false leaves touches to normal handling, replacing the
                // blocking one.
                setOnTouchListener { _, _ -> false }

            }

            // Restores the ripple only when confirm saved one.
            savedTabRippleColor?.let {
                tabRippleColor = it

            }
        }
        binding.pager.isUserInputEnabled = true
        savedTabRippleColor = null
    }

    companion object {
        const val REQUEST_KEY = "com.quarolia.OPEN_SHARE_LOCKER"
        const val UNSELECT_LOCKER_REQUEST = "com.quarolia.UNSELECT_LOCKER"
        const val REFRESH_HOME_REQUEST = "com.quarolia.REFRESH_HOME"
        const val REFRESH_LOCKER_REQUEST = "com.quarolia.UNSELECT_REFRESH_LOCKER"
    }

    fun closeLocker() {
        // For example, opened from the locker list with refreshRequested false sends
        // UNSELECT_LOCKER_REQUEST; opened elsewhere with refreshRequested false sends no result.
        when {
            args.isFromLockerList && !refreshRequested -> {
                // The same REQUEST_KEY serves as the request key and as the bundle key under which
                // the request value is stored.
                setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to UNSELECT_LOCKER_REQUEST))
            }
            args.isFromLockerList && refreshRequested -> {
                setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to REFRESH_LOCKER_REQUEST))
            }
            refreshRequested -> {
                setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to REFRESH_HOME_REQUEST))
            }
        }
        // The result is set before leaving, so it is already waiting when the caller's listener
        // becomes active again.
        findNavController().popBackStack()
        navigateBack()
    }
}
