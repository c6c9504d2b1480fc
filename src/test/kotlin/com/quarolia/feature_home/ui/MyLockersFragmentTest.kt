package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import com.quarolia.actionsheets.unlocked
import com.quarolia.android.encrypt.cloud.NavHostActivity.Companion.idleUntil
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.OrderSelector
import com.quarolia.ui.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/** 2.1, 2.2, 2.3 and 2.18 on the My lockers screen, signed in against the stub server. */
@RunWith(AndroidJUnit4::class)
class MyLockersFragmentTest : ServerTest() {
    @Before
    fun signIn() {
        runBlocking { signedIn() }
    }

    private suspend fun signedIn() {
        val identity = StubSession.signedInIdentity(stub.server)
        loadKoinModules(module {
            single { unlocked(identity) }
            // The transfers' executor (its workers are not in the build yet): these jobs call none of it.
            single<OperationExecutor> { proxy { null } }
        })
        GlobalContext.get().get<GetRemoteLockersUseCase>()()
    }

    @Test
    fun lockersLoadOpenAndSort() {
        val fragment = MyLockersFragment()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = controller.get().getViewModel<OperationsSharedViewModel>()

        // 2.1: the lockers load from the server; there are none yet, so the empty state shows.
        await { viewModel.getState().isItemsLoaded && fragment.binding.emptyStateContainer.isVisible }
        assertTrue("${viewModel.getState()}", fragment.binding.emptyStateContainer.isVisible)
        assertFalse(fragment.binding.progressBar.isVisible)

        // 2.3: the toolbar's add asks for the new locker's name (one with a character a name can't hold is refused); the
        // locker is listed, and the empty state goes.
        shadowOf(controller.get()).clickMenuItem(R.id.add)
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(com.quarolia.ui.R.id.input_field)!!
        for (locker in listOf("Pa/pers", "Papers")) {
            name.setText(locker)
            // The input dialog's Create (DialogInputBinding.confirmButton, under the id decline_button).
            dialog.findViewById<View>(com.quarolia.ui.R.id.decline_button)!!.performClick()
            assertEquals(locker, locker != "Papers", dialog.isShowing)
        }
        await { viewModel.getState().currentItems.any { it.title == "Papers" } }
        await { !fragment.binding.emptyStateContainer.isVisible }
        assertFalse(fragment.binding.emptyStateContainer.isVisible)
        await { fragment.contentAdapter.currentList.isNotEmpty() }
        assertEquals(listOf("Papers"), fragment.contentAdapter.currentList.map { it.contentItemFlow.value.title })

        // 2.2: inside the locker the toolbar names it, and back goes up to the lockers level.
        viewModel.processViewEvent(LockerAction.ItemClick(viewModel.getState().currentItems.single()))
        await { fragment.binding.toolbar.title?.toString() == "Papers" }
        assertEquals("Papers", fragment.binding.toolbar.title?.toString())
        controller.get().onBackPressedDispatcher.onBackPressed()
        await { viewModel.getState().selectedLocker == null }
        assertEquals(null, viewModel.getState().selectedLocker)

        // 2.18: the sort bar names the field and its order button flips the order.
        val sortBar = fragment.binding.sortingSettingsView
        assertEquals("Name", sortBar.findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        sortBar.findViewById<ImageView>(R.id.order_image)!!.performClick()
        await { viewModel.getState().orderSelector == OrderSelector.DESCENDING }
        assertEquals(OrderSelector.DESCENDING, viewModel.getState().orderSelector)
    }

    /** Runs the main looper until [done] holds (the view model's calls run off the main thread). */
    private fun await(done: () -> Boolean) = idleUntil(done)

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
}
