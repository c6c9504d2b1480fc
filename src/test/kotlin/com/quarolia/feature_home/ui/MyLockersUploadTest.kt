package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locker.action.LockerAction
import app.navigation.NavigationDirections
import com.quarolia.actionsheets.descendants
import com.quarolia.actionsheets.title
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.feature_home.R
import com.quarolia.ui.customview.ActionSheetRowView
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File

/** 2.5 on My lockers: the Add sheet's upload opens the document picker, and the file picked there lands in the open locker on the stub server. */
@RunWith(AndroidJUnit4::class)
class MyLockersUploadTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    @Test
    fun aPickedFileIsUploadedIntoTheOpenLocker() {
        val koin = GlobalContext.get()
        runBlocking {
            val identity = StubSession.signedInIdentity(stub.server)
            koin.get<IdentityRepository>().identityUnlock(identity, "secret".toByteArray())
            koin.get<CreateLockerUseCase>()("Papers", koin.get<CreateRootItemUseCase>()().root!!)
        }
        val activity = NavHostActivity.start()
        koin.get<AppNavigator>().navigate(NavigationDirections.actionGlobalToMyLocker())
        val viewModel = activity.getViewModel<OperationsSharedViewModel>()
        awaitUntil { viewModel.state.currentItems.any { it.title == "Papers" } }
        viewModel.processViewEvent(LockerAction.ItemClick(viewModel.state.currentItems.single()))
        awaitUntil { viewModel.state.selectedLocker?.title == "Papers" }

        // The Add sheet, as the app's navigation opens it; its upload row opens the document picker.
        koin.get<AppNavigator>().navigate(ActionOnlyNavDirections(R.id.action_add_to_action_sheet))
        awaitUntil { sheetRows(activity).isNotEmpty() }
        sheetRows(activity).first { it.title() == activity.getString(R.string.action_upload_files) }.getChildAt(0).performClick()
        awaitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        val asked = picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.action)

        // The picker answers with a document (a content uri of the app's file provider).
        val content = "a note to keep".toByteArray()
        val file = File(activity.cacheDir, "note.txt").apply { writeBytes(content) }
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))

        // Its upload worker puts it in the locker's tree on the server.
        fun uploaded() = runBlocking { koin.get<GetRemoteLockersUseCase>()() }.lockers.single().decryptedTree.tree.singleOrNull { it.path == "note.txt" }
        awaitUntil(30_000) { uploaded() != null }
        assertEquals(content.size.toLong(), uploaded()!!.size)
    }

    private fun sheetRows(activity: NavHostActivity): List<ActionSheetRowView> =
        activity.host.childFragmentManager.fragments.mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
            .flatMap { it.descendants() }.filterIsInstance<ActionSheetRowView>().filter { it.visibility == View.VISIBLE }

    private fun awaitUntil(millis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            assertTrue("never reached", System.currentTimeMillis() < end)
            NavHostActivity.idleUntil { true }
            Thread.sleep(10)
        }
    }
}
