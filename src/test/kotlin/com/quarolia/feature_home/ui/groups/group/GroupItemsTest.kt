package com.quarolia.feature_home.ui.groups.group

import android.app.Activity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** 8.7 on the group screen: Ann, a member of Bob's group "Team", opens its locker "Papers", whose menu shows its info sheet and downloads all. */
@RunWith(AndroidJUnit4::class)
class GroupItemsTest : ServerTest(StubServerRule(Account("bob@example.org", organization = "org-1"), listOf(Account("ann@example.org", id = 2, organization = "org-1", organizationRole = "user")))) {
    @Test
    fun aLockerIsOpenedAndItsMenuShowsItsInfo() {
        val (activity, group) = openTeam()
        activity.click("Papers")
        activity.runUntil { activity.texts().contains("Nothing here yet") }
        assertEquals("Papers", group.groupViewModel.state.value.currentItem?.title)
        moreButton(activity).config[SemanticsActions.OnClick].action!!.invoke()
        activity.runUntil { activity.texts().contains("Info") }
        activity.click("Info")
        activity.runUntil { activity.navController.currentDestination?.id == R.id.infoActionSheet }
        assertTrue(activity.navController.currentDestination?.id == R.id.infoActionSheet)
        // Leaving the sheet and the screen closes the menu (it stays open after Info, as written), so that the looper can be run out.
        activity.navController.popBackStack(R.id.groupFragment, true)
        activity.runUntil { !activity.texts().contains("Info") }
    }

    /** 8.7: the locker menu's Download all queues every file the locker shows. */
    @Test
    fun downloadAllQueuesTheLockersFiles() {
        val (activity, group) = openTeam(mapOf("a.txt" to "one".toByteArray(), "b.txt" to "two".toByteArray()))
        activity.click("Papers")
        activity.runUntil { activity.texts().containsAll(listOf("a.txt", "b.txt")) }
        // Download all takes the files from the locker that the shared view model opens (its tree), apart from the rows shown.
        NavHostActivity.awaitUntil({ group.groupActions.currentState().selectedLocker }) { group.groupActions.currentState().selectedLocker?.title == "Papers" }
        moreButton(activity).config[SemanticsActions.OnClick].action!!.invoke()
        activity.runUntil { activity.texts().contains("Download all") }
        activity.click("Download all")
        // The menu closes; MainActivity runs the transfers queued: the queue is read as the downloads enter it.
        var queued = emptyList<String>()
        NavHostActivity.awaitUntil({ queued }) {
            queued = runBlocking { GlobalContext.get().get<SyncRepository>().getAllSyncData() }.filter { it.type == SyncDataType.DOWNLOAD }.map { it.name }.sorted()
            queued.size == 2
        }
        assertEquals(listOf("a.txt", "b.txt"), queued)
    }

    /** The locker's more button: the top bar's last button without a text. */
    private fun moreButton(activity: Activity) =
        activity.nodes().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null }

    private fun openTeam(papers: Map<String, ByteArray> = emptyMap()): Pair<MainActivity, GroupFragment> {
        annInBobsSharedGroup(stub.server, papers)
        val activity = openGroup(shows = "Papers")
        return activity to activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as GroupFragment
    }
}
