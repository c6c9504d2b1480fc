/*
 * Hosts the request-files Compose screen for a locker item taken from navigation arguments. When
 * the view is created it subscribes to link change events, sends an Initialize action to
 * RequestFilesViewModel and sets the Compose content. Link events may ask the view model to
 * refresh and mark that the previous screen should be notified. close() posts a fragment result
 * when that mark is set and then navigates up, and both the screen's close action and the back
 * press go through it. onDestroyView sends ScreenClose to the view model.
 */
package com.quarolia.feature_share.ui.requestfiles

import Z5.d_2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quarolia.domain.enums.ShareLinkAction
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.usecase.share.links.ObserveLinkChangeUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import requestfiles.RequestFilesViewModel
import requestfilesnav.GroupViewModel
import screen.ViewModelScreen as BaseScreen
import app.selremex.ShareAction
import app.theme.AppTheme

class RequestFilesFragment : Fragment() {
    private val navArgs: GroupViewModel by navArgs()
    private val viewModel: RequestFilesViewModel by viewModel()
    private val observeLinkChangeUseCase: ObserveLinkChangeUseCase by inject()
    /**
     * Set to true by any CREATED, UPDATED or DELETED link event; close() reads it to decide
     * whether to post the refresh result.
     */
    var shouldNotifySelreMex = false

    override fun onCreate(savedInstanceState: Bundle?) {
        enterTransition = d_2()
        exitTransition = d_2()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed; the
            // first component of each event is ignored.
            observeLinkChangeUseCase().observe(viewLifecycleOwner) { (_, shareLinkAction) ->
                when (shareLinkAction) {
                    ShareLinkAction.CREATED -> {
                        shouldNotifySelreMex = true
                        val state = viewModel.state.value
                        // A created link refreshes only while no data is loaded yet, for example
                        // the first link for an item whose state.data is null.
                        if (state.data == null) {
                            viewModel.process(ShareAction.Refresh)
                        }
                    }

                    ShareLinkAction.UPDATED, ShareLinkAction.DELETED -> {
                        shouldNotifySelreMex = true
                        val state = viewModel.state.value
                        // Updates and deletions refresh only when data is already loaded; with
                        // null data the flag is still set but no Refresh is sent.
                        if (state.data != null) {
                            viewModel.process(ShareAction.Refresh)
                        }
                    }

                    else -> {}
                }
            }
            // Runs each time the view is created, passing the locker item from the navigation
            // arguments.
            viewModel.process(ShareAction.Initialize(navArgs.lockerItem))

            setContent {
                AppTheme {
                    this@RequestFilesFragment.Content()
                }
            }
        }
    }

    @Composable
    private fun Content() {
        // Both lambda parameters are ignored; the screen gets the view model and this fragment's
        // share and close handlers directly.
        BaseScreen(viewModel, null) { _, _ ->
            RequestFilesScreen(
                viewModel = viewModel,
                onShareLink = ::shareLink,
                onClose = ::close,
            )
        }
    }

    // Tells the share locker screen to refresh when a link was changed here
    private fun close() {
        // The result is posted only when shouldNotifySelreMex was set, so the listener
        // refreshes only when asked to.
        if (shouldNotifySelreMex) {
            // The same string serves as request key and bundle key, so a listener on that key
            // finds the refresh value under it.
            setFragmentResult(
                "com.quarolia.OPEN_SHARE_LOCKER",
                bundleOf("com.quarolia.OPEN_SHARE_LOCKER" to "com.quarolia.REFRESH_HOME"),
            )
        }
        findNavController().navigateUp()
    }

    /**
     * Opens the system chooser to share the link as plain text, with no chooser title.
     */
    fun shareLink(link: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }
        requireContext().startActivity(Intent.createChooser(intent, null))
    }

    override fun onDestroyView() {
        // ScreenClose reaches the view model before the superclass tears down the view.
        viewModel.process(ShareAction.ScreenClose)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ActivityHelper)?.hideToolbar()

        // Bound to the view's lifecycle, so back presses go through close() and send the same
        // result as the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            close()
        }
    }

    companion object
}
