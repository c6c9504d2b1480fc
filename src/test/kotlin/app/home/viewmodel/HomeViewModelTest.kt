package app.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.group.HomeAction
import app.group.HomeEvent
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.interfaces.UserListSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The home screens' view model as Koin builds it at App start (the screen's store hands in the saved state). */
@RunWith(AndroidJUnit4::class)
class HomeViewModelTest : AppTest() {
    /** 2.19: the grid/list toggle switches the list's view type, tells the screen, and keeps it in the list settings; 17.23: the
     *  choice goes to analytics, named. */
    @Test
    fun viewTypeToggleIsSentAndKept() {
        ApplicationProvider.getApplicationContext<App>()
        val viewModel = GlobalContext.get().get<HomeViewModel> { parametersOf(SavedStateHandle()) }
        val before = GlobalContext.get().get<UserListSettings>().viewType
        val after = if (before == UserListSettings.ViewType.LIST) UserListSettings.ViewType.GRID else UserListSettings.ViewType.LIST

        viewModel.onEvent(HomeEvent.ChangeViewClick)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(HomeAction.ChangeView(after), viewModel.events.value?.peekContent())
        assertEquals(after, viewModel.listSettings.viewType)
        val tracked = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).events.last()
        assertEquals(if (after == UserListSettings.ViewType.LIST) "list" else "icons", tracked.second?.getString(FirebaseAnalytics.Param.ITEM_NAME))
    }
}
