/*
 * Forwards each thumbnail state emission to the UI as an icon-update effect.
 */
package app.home.viewmodel

import app.group.HomeAction
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeViewModel.initialize() {
    syncStateListener.observeThumbnailsState()
        .collectLatest { effectConsumer(HomeAction.UpdateIcons(it)) }
}
