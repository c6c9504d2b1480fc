package com.quarolia.actionsheets

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.NavigationDirections
import app.locker.action.LockerAction
import app.locker.action.OperationsSharedViewModel
import app.locker.action.OperationsViewState
import app.locker.action.SharedViewState
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.OperationsNotificationManager
import com.quarolia.domain.interfaces.OperationsQueue
import com.quarolia.domain.interfaces.SyncStateListener
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixOperationRepository
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.ui.customview.ActionSheetRowView
import com.quarolia.ui.customview.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.quarolia.stubs.server.StubServer
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/** 2.10 from the folder's action sheet: the sheet opens as the app navigates to it, and its rename reaches the stub server. */
@RunWith(AndroidJUnit4::class)
class FolderActionSheetTest : ServerTest() {
    @Before
    fun signIn() = signInUnlocked(stub.server)

    @Test
    fun folderIsRenamedFromItsSheet() {
        val activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()
        val viewModel by activity.viewModel<OperationsSharedViewModel>()
        openNewLocker(viewModel)
        viewModel.processViewEvent(LockerAction.CreateFolder("Bills"))
        await(viewModel) { state -> state.currentItems.map { it.title } == listOf("Bills") }
        // The sheet draws its rows from a loaded list: open the folder and come back, as a user would.
        val bills = viewModel.state.currentItems.single() as FolderItem
        viewModel.processViewEvent(LockerAction.ItemClick(bills))
        await(viewModel) { it.selectedFolder?.id == bills.id }
        viewModel.processViewEvent(LockerAction.OnBackPressed)
        await(viewModel) { it.selectedFolder is LockerItem && it.stateStatus == OperationsViewState.LoadedData }

        // The sheet with the arguments the app's navigation hands it (the nav graph's start screen needs the whole app).
        val sheet = FolderActionSheet()
        sheet.arguments = NavigationDirections.actionToFolderActionSheet(bills).arguments
        sheet.show(activity.supportFragmentManager, "sheet")
        NavHostActivity.idleUntil { sheet.view != null }
        val rows = sheet.requireView().descendants().filterIsInstance<ActionSheetRowView>().filter { it.visibility == View.VISIBLE }
        // A tap lands on the row's content, where the row puts its click listener.
        rows.first { it.title() == "Rename" }.getChildAt(0).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.window!!.decorView.descendants().filterIsInstance<EditText>().single()
        assertEquals("Bills", field.text.toString())
        field.setText("Receipts")
        dialog.window!!.decorView.descendants().filterIsInstance<ProgressButton>().single().performClick()
        await(viewModel) { state -> state.currentItems.map { it.title } == listOf("Receipts") }
        val tree = runBlocking { GlobalContext.get().get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree
        assertEquals(listOf("/", "Receipts"), tree.map { it.path })
    }

}

/** Lists the lockers through [viewModel], makes the locker "Papers" there and opens it. */
internal fun openNewLocker(viewModel: OperationsSharedViewModel) {
    viewModel.processViewEvent(LockerAction.Refresh)
    await(viewModel) { it.isItemsLoaded }
    viewModel.processViewEvent(LockerAction.CreateLocker("Papers"))
    await(viewModel) { state -> state.currentItems.any { it.title == "Papers" } }
    viewModel.processViewEvent(LockerAction.ItemClick(viewModel.state.currentItems.single()))
    await(viewModel) { it.selectedLocker?.title == "Papers" }
}

/** Runs the main looper until [viewModel]'s state meets [done], failing after 15 s with that state. */
internal fun await(viewModel: OperationsSharedViewModel, done: (SharedViewState) -> Boolean) =
    NavHostActivity.awaitUntil({ viewModel.state }) { done(viewModel.state) }

internal fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() }?.toList() ?: emptyList())

internal fun ActionSheetRowView.title() = descendants().filterIsInstance<TextView>().first().text.toString()

/** A stand-in for [type] whose every call fails, but for the calls named [ending], which do nothing: the job under test calls none of it. */
internal fun <T> unused(type: Class<T>, vararg ending: String): T = proxy(type) { name -> if (name in ending) Unit else throw NotImplementedError(name) }

/** The identity repository of a signed-in session with [identity] unlocked: only getLocalIdentity is called. */
internal fun unlocked(identity: Identity): IdentityRepository = proxy(IdentityRepository::class.java) { name ->
    if (name == "getLocalIdentity") identity else throw NotImplementedError(name)
}

internal fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })

/** An activity with the app's Material theme for the sheet to sit on. */
class SheetHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // A content view, as the app's activity has: it hands the lifecycle to views added to it (the go-premium modal).
        setContentView(android.widget.FrameLayout(this))
    }
}

/** Signs in on [server] with its identity unlocked through the app's own repository, and its root item; the transfers'
 *  parts stand in (the screens tested with it call none of them; MainActivity's end stops the operations and refreshes
 *  their notifications, which do nothing). */
internal fun signInUnlocked(server: StubServer) = runBlocking {
    val identity = StubSession.signedInIdentity(server)
    GlobalContext.get().get<IdentityRepository>().identityUnlock(identity, "secret".toByteArray())
    loadKoinModules(module {
        single<OperationExecutor> { proxy(OperationExecutor::class.java) { _ -> null } }
        single<SelsaNixOperationRepository> { unused(SelsaNixOperationRepository::class.java, "stopAllOperations") }
        single<SyncStateListener> { unused(SyncStateListener::class.java) }
        single<OperationsNotificationManager> { unused(OperationsNotificationManager::class.java, "updateOperationsNotifications") }
        single<OperationsQueue> { unused(OperationsQueue::class.java) }
    })
    GlobalContext.get().get<GetRemoteLockersUseCase>()()
    Unit
}
