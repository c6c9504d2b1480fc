package com.quarolia.feature_sync.view

import action.OperationsSharedViewModel
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import app.locker.action.LockerAction
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.sync.ui.SetAutoSyncAction
import app.sync.ui.SetNotifyAction
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.navigation.GroupNavigation
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SettingsRepository
import com.quarolia.domain.repository.SyncRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The transfers screen (NewSyncFragment) as the nav graph opens it: cancelling all in progress (10.3), clearing (10.5), a finished download opened from its row (10.6), a finished upload's row to its locker (10.7), the transfer settings (10.8). */
@RunWith(AndroidJUnit4::class)
class NewSyncFragmentTest : ServerTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** 10.6: tapping a finished download's view button hands the file in Downloads to a viewer through the app's FileProvider;
     *  with no viewer installed, the screen says so in a snackbar instead. */
    @Test
    fun completedDownloadOpensInAViewer() {
        // Public folders under the external storage, as on a device (FileProvider's external-path roots there).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val activity = openTransfersWithDownload()
        compose.onNodeWithTag("newSyncFragment-show-file").performClick()
        compose.waitForIdle()

        val intent = shadowOf(activity).nextStartedActivity
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "note.txt")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(FileProvider.getUriForFile(app, "${app.packageName}.provider", file), intent.data)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        shadowOf(app).checkActivities(true)
        compose.onNodeWithTag("newSyncFragment-show-file").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(app.getString(R.string.null_resource)).fetchSemanticsNodes().isNotEmpty() }
    }

    /** 10.8: the auto-sync and notify switches' actions keep their values in the app's settings. */
    @Test
    fun transferSettingsAreKept() {
        val activity = openTransfersWithDownload()
        val screen = activity.host.childFragmentManager.fragments.single() as NewSyncFragment
        SetAutoSyncAction(screen.getViewModel())(false)
        SetNotifyAction(screen.getViewModel())(false)

        val settings = GlobalContext.get().get<SettingsRepository>()
        assertFalse(settings.isAutoSyncEnabled())
        assertFalse(settings.isSyncNotifyEnabled())
    }

    /** 10.3: the in-progress header's cancel-all asks first; confirmed on the uploads tab, the uploads in progress and
     *  waiting are cancelled and a download in progress goes on. */
    @Test
    fun cancelAllInProgressAsksThenCancelsThatDirection() {
        openTransfers(false, SyncData("run", name = "a.txt", type = SyncDataType.UPLOAD, status = SyncDataStatus.IN_PROGRESS, startTime = 1),
            SyncData("wait", name = "b.txt", type = SyncDataType.UPLOAD, status = SyncDataStatus.PENDING, startTime = 2),
            SyncData("keep", name = "c.txt", type = SyncDataType.DOWNLOAD, status = SyncDataStatus.IN_PROGRESS, startTime = 3))
        compose.onNodeWithTag("newSyncFragment-cancel-all-progress").performClick()
        compose.onNodeWithTag("newSyncFragment-dialog-button-transferCancel").performClick()

        val sync = GlobalContext.get().get<SyncRepository>()
        NavHostActivity.idleUntil { runBlocking { listOf("run", "wait").all { sync.getSyncData(it).status == SyncDataStatus.CANCELLED } } }
        runBlocking {
            assertEquals(SyncDataStatus.CANCELLED, sync.getSyncData("run").status)
            assertEquals(SyncDataStatus.CANCELLED, sync.getSyncData("wait").status)
            assertEquals(SyncDataStatus.IN_PROGRESS, sync.getSyncData("keep").status)
        }
        assertTrue(compose.onAllNodesWithTag("newSyncFragment-dialog-button-transferCancel").fetchSemanticsNodes().isEmpty())
    }

    /** 10.5: the completed section's clean-all clears that direction's finished rows only; the top bar's clean-all clears every row. */
    @Test
    fun cleaningClearsTheCompletedThenEveryTransfer() {
        openTransfers(false, SyncData("done", name = "a.txt", type = SyncDataType.UPLOAD, status = SyncDataStatus.COMPLETE, startTime = 1),
            SyncData("failed", name = "b.txt", type = SyncDataType.UPLOAD, status = SyncDataStatus.FAILED, startTime = 2),
            SyncData("down", name = "c.txt", type = SyncDataType.DOWNLOAD, status = SyncDataStatus.COMPLETE, startTime = 3))
        val sync = GlobalContext.get().get<SyncRepository>()
        compose.onNodeWithTag("newSyncFragment-clean-all-completed").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("a.txt").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("down", "failed"), runBlocking { sync.getAllSyncData() }.map { it.id }.sorted())

        compose.onNodeWithTag("newSyncFragment-clean-all-transfers").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("b.txt").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<SyncData>(), runBlocking { sync.getAllSyncData() })
    }

    /** 10.7: a finished upload's row leads to My lockers, its locker open. */
    @Test
    fun finishedUploadLeadsToItsLocker() {
        val koin = GlobalContext.get()
        val locker = runBlocking {
            koin.get<IdentityRepository>().identityUnlock(StubSession.signedInIdentity(stub.server), "secret".toByteArray())
            koin.get<CreateLockerUseCase>()("Papers", koin.get<GetRemoteLockersUseCase>()().root!!).lockers.single()
        }
        val activity = openTransfers(false, SyncData("up", lockerId = locker.id, name = "note.txt", type = SyncDataType.UPLOAD,
            status = SyncDataStatus.COMPLETE, startTime = 1))
        // The lockers as My lockers loaded them before the transfers screen was opened.
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        lockers.processViewEvent(LockerAction.Refresh)
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.lockers.isNotEmpty() }

        compose.onNodeWithTag("newSyncFragment-show-file").performClick()
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.selectedLocker?.title == "Papers" }
        assertEquals(R.id.myLockerFragment, activity.host.navController.currentDestination?.id)
    }

    /** Signs in, keeps a finished download of note.txt and opens the transfers screen on its downloads tab. */
    private fun openTransfersWithDownload(): NavHostActivity =
        openTransfers(true, SyncData("down", name = "note.txt", type = SyncDataType.DOWNLOAD, status = SyncDataStatus.COMPLETE, startTime = 1))

    /** Signs in, keeps [rows] and opens the transfers screen, on its downloads tab when [downloads], until it lists them. */
    private fun openTransfers(downloads: Boolean, vararg rows: SyncData): NavHostActivity {
        app
        StubSession.signIn(stub.server)
        runBlocking { GlobalContext.get().get<SyncRepository>().insertSyncData(rows.toList()) }
        val activity = NavHostActivity.start()
        GlobalContext.get().get<GroupNavigation>().navigateToNewSync()
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id == R.id.syncFragment }
        if (downloads) compose.onNodeWithTag("newSyncFragment-downloads-tab").performClick()
        val shown = rows.first { it.type == if (downloads) SyncDataType.DOWNLOAD else SyncDataType.UPLOAD }.name
        compose.waitUntil(5_000) { compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
        return activity
    }
}
