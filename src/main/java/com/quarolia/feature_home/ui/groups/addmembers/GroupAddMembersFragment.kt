/*
 * Hosts the add-members screen in a ComposeView; the themed content calls AppScaffold, which draws
 * a toolbar with up navigation over the body content. ViewEffectsCollector gets a Koin view model
 * built with the navigation argument's group id and passes its host and state to
 * GroupAddMembersContent. HandleViewEffects, run on that host, hands each effect, the parent
 * fragment's view and a pixel offset to an effect collector.
 */
package com.quarolia.feature_home.ui.groups.addmembers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.groups2.GroupAddMembersViewModel
import app.lifecycle.flow.ViewModelHost
import app.group.AddMembersEvent
import app.ui.groupmembers.BodyContent
import app.ui.groupmembers.ViewEffectsCollector
import app.ui.groupmembers.GroupAddMembersContent
import app.ui.groupmembers.GroupAddMembersFragmentArgs
import com.quarolia.feature_home.R
import groups.ui.GroupsToolbar
import modifier.screenPadding
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.AppTheme
import screen.ViewModelScreen

class GroupAddMembersFragment : Fragment() {

    /**
     * Read lazily from the fragment's arguments; the group id becomes the view model's Koin
     * parameter.
     */
    private val args: GroupAddMembersFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme { AddMembersContentLambda(this@GroupAddMembersFragment).invoke() }
        }
    }

    @Composable
    fun AppScaffold() {
        Scaffold(
            modifier = Modifier.screenPadding(),
            topBar = {
                GroupsToolbar(
                    title = stringResource(id = R.string.nl_add_member_lable_title),
                    isNavigationIconVisible = true,
                    onNavigationIconClick = { findNavController().navigateUp() },
                )
            },
            content = {
                BodyContent(this)(it)
            },
        )
    }

    @Composable
    fun ViewEffectsCollector(
        modifier: Modifier = Modifier,
        initializer: GroupAddMembersViewModel = koinViewModel { parametersOf(args.groupId) },
    ) {
        ViewModelScreen(initializer, null) { host, state -> GroupAddMembersContent(initializer, modifier, this).invoke(host, state) }
    }

    @Composable
    fun ViewModelHost<AddMembersEvent>.HandleViewEffects() {
        // Remembered per parent fragment; it is null when there is no parent fragment or that
        // fragment has no view yet.
        val parentView = remember(parentFragment) { parentFragment?.view }
        // Dimension resource converted to pixels for the effect handler
        val offset = with(LocalDensity.current) { dimensionResource(id = 2131165372).roundToPx() }
        ViewEffects { effect ->
            ViewEffectsCollector(parentView, this@GroupAddMembersFragment, offset).also { it.effect = effect }.invokeSuspend()
        }
    }
}
