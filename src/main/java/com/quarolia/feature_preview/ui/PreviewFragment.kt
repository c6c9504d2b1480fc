/*
 * Shows a swipeable pager of file previews taken from the locker content held in the
 * activity-scoped operations view model, and sends toolbar, menu and pager actions back to that
 * shared model. onCreate builds the files list once from the navigation arguments. renderUi then
 * hands that list to the pager adapter and the toolbar. The currentPage value, kept up to date by
 * the pager callback, decides which file the title, rename updates and downloads refer to. Locker
 * events are collected while the view is started, view effects turn permission results into
 * download or close actions, and destroying the fragment queues a background job to clean previews
 * from the cache.
 */
package com.quarolia.feature_preview.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import base.BaseFragment
import com.quarolia.domain.interfaces.navigation.PreviewNavigation
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.util.SUPPORTED_THUMBNAIL_TYPES
import com.quarolia.feature_preview.R
import com.quarolia.feature_preview.databinding.FragmentPreviewBinding
import com.quarolia.feature_preview.jobs.CleanPreviewsJob
import app.preview2.OperationPermission
import app.preview2.PreviewEvent
import app.preview2.PreviewViewState
import extensions.setup
import extensions.showMobileDataDialog
import viewbinding.viewBinding
import indicator.showDownloadIndicator
import mvi.StateStatus
import app.locker.action.LockersEvent
import operations.OperationsSharedViewModel
import app.locker.action.LockerAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.files.FileItemPagerAdapter
import app.preview.ui.MenuClickListener
import app.preview.ui.PreviewFragmentArgs
import app.preview.ui.ScrollToFileTask
import app.snackbar.showSnackbar
import app.extensions.getThemeColor
import preview.viewmodel.PreviewViewModel

/**
 * The fragment that displays the file preview.
 */
class PreviewFragment : BaseFragment(R.layout.fragment_preview) {
    override val viewModel: PreviewViewModel by viewModels()

    private val operationsViewModel: OperationsSharedViewModel by activityViewModel()

    internal val navigation: PreviewNavigation by inject()

    private val binding: FragmentPreviewBinding by viewBinding(FragmentPreviewBinding::bind)

    internal val args: PreviewFragmentArgs by navArgs()

    internal var adapter: FileItemPagerAdapter? = null
    /**
     * Index into the adapter's items; it starts at 0 and follows the pager's selected page.
     */
    internal var currentPage = 0

    /**
     * Filled only in onCreate and then read by the adapter, the scroll task and the cleanup job in
     * onDestroy.
     */
    internal val files = arrayListOf<FileItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the preview is not opened from search, the sorted items of the current view state
        // are used; a null state leads to an empty files list.
        val items = when {
            args.fromSearch -> operationsViewModel.selectedContent
            else -> operationsViewModel.viewState.value?.sortedContentItems
        }
        val thumbnailSupportedTypes = SUPPORTED_THUMBNAIL_TYPES
        // If the opened name ends with a thumbnail-supported suffix, every file of a supported
        // type becomes a page so the user can swipe between them. Otherwise only the first item
        // whose title exactly equals args.fileName is shown, or nothing if none match. Suffixes
        // are compared after lowercasing the titles, so a listed ".jpg" would also match "a.JPG".
        files += when {
            thumbnailSupportedTypes.any {
                args.fileName.lowercase().endsWith(it)
            } -> {
                items
                    ?.filterIsInstance<FileItem>()
                    ?.filter { file ->
                        SUPPORTED_THUMBNAIL_TYPES.any { file.title.lowercase().endsWith(it) }
                    } ?: listOf()
            }
            else -> items?.filterIsInstance<FileItem>()?.firstOrNull { it.title == args.fileName }?.let { listOf(it) }
                ?: listOf()
        }

        // Cleared after it is read so that a later preview does not reuse this selection.
        operationsViewModel.selectedContent = listOf()
    }

    override fun onDestroy() {
        super.onDestroy()
        val workManager = WorkManager.getInstance(requireContext())
        val cachePath = requireContext().cacheDir.absolutePath

        // Runs in onDestroy rather than on view destruction, so the cleanup is queued once per
        // fragment instance.
        workManager.enqueue(CleanPreviewsJob.createCleanUpRequest(files, cachePath))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is stopped and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            operationsViewModel.events.collect { event ->
                when (val content = event?.getContentIfNotHandled()) {
                    is LockersEvent.ShowDownloadIndicator ->
                        showDownloadIndicator(content.fileCount)
                    is LockersEvent.FileRenamingSuccess -> {
                        // An empty name leaves the snackbar, the page and the title untouched.
                        if (content.name.isNotEmpty()) {
                            binding.root.showSnackbar(
                                binding.root.context.getString(R.string.file_renaming_success)
                            )
                            // Rename events carry the whole new name, extension included (the
                            // file sheet's rename dialog edits the full title).
                            val updatedFileName = content.name
                            // The rename is applied to the page currently in view.
                            adapter?.updateItem(currentPage, updatedFileName)
                            binding.toolbar.title = updatedFileName
                        }
                    }
                    is LockersEvent.MoveItemsSelected -> viewModel.process(
                        PreviewEvent.ClosePreview
                    )
                    else -> Unit
                }
            }
        }
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setup()
        // Without a selected locker no adapter is created, so the pager gets a null adapter and
        // shows no pages.
        operationsViewModel.viewState.value?.selectedLocker?.let {
            // Non-shared lockers always pass true as the third argument; shared lockers pass their
            // owner flag.
            adapter = FileItemPagerAdapter(childFragmentManager, lifecycle).also { pagerAdapter ->
                pagerAdapter.setItems(
                    files.toTypedArray(),
                    it.isSharedLocker(),
                    if (it.isSharedLocker()) it.isShareOwner else true
                )
            }
        }
        with(binding) {
            pager.adapter = adapter
            // Keeps up to five pages on each side of the current page alive.
            pager.offscreenPageLimit = 5
            pager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentPage = position
                        toolbar.title = adapter?.getFileItem(position)?.title ?: ""
                    }
                }
            )

            // A single page needs no scrolling, and posting defers the task until after the pager
            // has been laid out.
            if (files.size > 1) {
                pager.post(ScrollToFileTask(this@PreviewFragment, pager))
            }
        }

        binding.toolbar.apply {
            // Read before the posted scroll task runs, so this is the title of page 0 until
            // onPageSelected replaces it.
            val fileName = adapter?.getFileItem(currentPage)?.title ?: ""
            setNavigationIcon(R.drawable.ic_arrow_outline)
            // Tint comes from a theme color attribute
            setNavigationIconTint(context.getThemeColor(2130968861))
            title = fileName
            inflateMenu(R.menu.menu_preview)

            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            setOnMenuItemClickListener {
                MenuClickListener(this@PreviewFragment)(it.itemId)
                // Every menu click is reported as handled.
                true
            }

            // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed.
            parentFragmentManager.setFragmentResultListener(
                "com.quarolia.CLOSE_CALLBACK",
                viewLifecycleOwner
            ) { _, _ ->
                navigation.close()
            }
        }
    }

    override fun renderViewEffect(event: mvi.ViewEffect) {
        when (event) {
            is OperationPermission.OperationAllowed -> {
                // Downloads the file on the current page; with no adapter nothing is sent.
                adapter?.let {
                    operationsViewModel.process(
                        LockerAction.Download(listOf(it.getFileItem(currentPage)))
                    )
                }
            }
            is OperationPermission.Close -> {
                val navController = findNavController()
                navController.run {
                    // navigateUp only runs if popping back to and including the locker screen
                    // succeeded.
                    if (navController.popBackStack(R.id.lockerFragment, true)) {
                        navController.navigateUp()
                    }
                }
            }
            is OperationPermission.OperationNotAllowed -> requireContext().showMobileDataDialog(
                onConfirm = {
                    adapter?.let {
                        // Runs only after the user confirms the mobile data dialog, and it sends
                        // the file on the current page.
                        operationsViewModel.process(
                            LockerAction.MobileDataEnabled(listOf(it.getFileItem(currentPage)))
                        )
                    }
                }
            )
            else -> Unit
        }
    }

    /**
     * Casts the base state; any other state type would throw a ClassCastException here.
     */
    override fun renderViewState(viewState: mvi.ViewState) = renderViewState(viewState as PreviewViewState)

    private fun renderViewState(viewState: PreviewViewState) {
        // Each state with a Success status asks for the feature toggle update again; other
        // statuses do nothing.
        when (viewState.stateStatus) {
            is StateStatus.Success -> viewModel.process(PreviewEvent.UpdateFeatureToggle)
            else -> Unit
        }
    }
}
