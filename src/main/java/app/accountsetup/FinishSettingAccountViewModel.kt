package app.accountsetup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.security.BrowserEffect
import app.feature.security.NavigationEffect
import app.feature.security.NavigationEvent
import com.quarolia.domain.usecase.links.GetAdminLinkUrlUseCase
import com.quarolia.domain.usecase.token.GetLocalCurrentUserUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_authentication.ui.finish_settings_account.FinishSettingAccountState
import com.quarolia.feature_authentication.ui.finish_settings_account.Navigation
import com.quarolia.feature_authentication.ui.finish_settings_account.Screen
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A business owner whose organization has no keys yet: the screen shows the account and sends the
 * owner to the admin web page to set them up, or back to login.
 */
class FinishSettingAccountViewModel(
    private val getLocalCurrentUserUseCase: GetLocalCurrentUserUseCase,
    private val getRemoteCurrentUserUseCase: GetRemoteCurrentUserUseCase,
    private val getAdminLinkUrlUseCase: GetAdminLinkUrlUseCase,
) : ViewModel() {

    private val states = MutableSharedFlow<FinishSettingAccountState>(extraBufferCapacity = 8)

    /** Not replayed: a screen that comes back to the front does not repeat the last navigation. */
    val state: SharedFlow<FinishSettingAccountState> = states.asSharedFlow()

    fun process(event: NavigationEvent) {
        viewModelScope.launch {
            when (event) {
                // The screen is in front (again): the keys may have been set up on the web meanwhile.
                NavigationEvent.NavigationEventFirst -> {
                    states.emit(Screen(getLocalCurrentUserUseCase().email))
                    // With the keys there the splash leads on; with no answer the screen stays.
                    if (runCatching { getRemoteCurrentUserUseCase() }.getOrNull()?.organizationKey != null) {
                        states.emit(Navigation(BrowserEffect.BrowserEffectNone))
                    }
                }
                NavigationEvent.ButtonClick -> states.emit(Navigation(BrowserEffect.OpenWebBrowser(getAdminLinkUrlUseCase())))
                NavigationEvent.TextClick -> states.emit(Navigation(NavigationEffect.NavigateToLogin))
                else -> Unit
            }
        }
    }
}
