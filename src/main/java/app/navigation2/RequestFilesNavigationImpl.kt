/*
 * Records which entry point opened the request-files screen, then navigates there. Each call first
 * runs one analytics use case chosen by the source, then makes a single navigate call to the
 * request-files directions with the locker.
 */
package app.navigation2

import com.quarolia.domain.interfaces.navigation.RequestFilesNavigation
import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromContextMenuUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromEmptyLockerUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromInfoMenuUseCase
import com.quarolia.domain.usecase.analytics.requestfiles.OnRequestFilesScreenOpenFromTopMenuUseCase
import app.home.actions.HomeFragmentDirections
import navigator.AppNavigator

class RequestFilesNavigationImpl(
    private val appNavigator: AppNavigator,
    private val onRequestFilesScreenOpenFromEmptyLockerUseCase: OnRequestFilesScreenOpenFromEmptyLockerUseCase,
    private val onRequestFilesScreenOpenFromContextMenuUseCase: OnRequestFilesScreenOpenFromContextMenuUseCase,
    private val onRequestFilesScreenOpenFromInfoMenuUseCase: OnRequestFilesScreenOpenFromInfoMenuUseCase,
    private val onRequestFilesScreenOpenFromTopMenuUseCase: OnRequestFilesScreenOpenFromTopMenuUseCase
) : RequestFilesNavigation {

    override fun navigateToRequestFiles(
        locker: LockerItem,
        source: RequestFilesSource
    ) {
        // One use case runs per call, and none of them receives the locker, so only the source
        // decides which event fires.
        when (source) {
            RequestFilesSource.EMPTY_LOCKER -> onRequestFilesScreenOpenFromEmptyLockerUseCase()
            RequestFilesSource.CONTEXT_MENU -> onRequestFilesScreenOpenFromContextMenuUseCase()
            RequestFilesSource.INFO_MENU -> onRequestFilesScreenOpenFromInfoMenuUseCase()
            RequestFilesSource.TOP_MENU -> onRequestFilesScreenOpenFromTopMenuUseCase()
        }

        // This runs after the analytics call, so an exception from the use case would skip
        // navigation, while every source that returns normally leads to the same destination.
        appNavigator.navigate(
            HomeFragmentDirections.actionHomeToRequestFiles(locker)
        )
    }
}
