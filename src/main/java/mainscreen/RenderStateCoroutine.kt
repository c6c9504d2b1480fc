package mainscreen

import androidx.navigation.navOptions
import app.initialization.AuthState
import app.initialization.InitializationViewState
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.activity.MainActivity

/** Draws the initialization state: the screen is blocked while logging out, and a finished logout leads to the login screen. */
class RenderStateCoroutine(private val activity: MainActivity) : suspend (InitializationViewState) -> Unit {
    override suspend fun invoke(state: InitializationViewState) {
        when (state.stateStatus) {
            AuthState.LoggedOutInProgress -> activity.blockScreen()
            AuthState.LoggedOut -> {
                activity.unblockScreen()
                activity.navController.navigate(R.id.loginFragment, null, navOptions { popUpTo(R.id.nav_graph) { inclusive = true } })
            }
            else -> Unit
        }
    }
}
