package com.quarolia.feature_home.ui.groups.group

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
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
class GroupItemsTest : ServerTest(StubServerRule(Account("bob@example.org", organization = "org-1"), listOf(Account("ann@example.org", id = 2)))) {
    @Test
    fun aLockerIsOpenedAndItsMenuShowsItsInfo() {
        val (activity, group) = openTeam()
        activity.click("Papers")
        activity.runUntil { activity.texts().contains("Nothing here yet") }
        assertEquals("Papers", group.groupViewModel.state.value.currentItem?.title)
        moreButton(activity).config[SemanticsActions.OnClick].action!!.invoke()
        activity.runUntil { activity.texts().contains("Info") }
        activity.click("Info")
        activity.runUntil { activity.host.navController.currentDestination?.id == R.id.infoActionSheet }
        assertTrue(activity.host.navController.currentDestination?.id == R.id.infoActionSheet)
        // Leaving the sheet and the screen closes the menu (it stays open after Info, as written), so that the looper can be run out.
        activity.host.navController.popBackStack(R.id.groupFragment, true)
        activity.runUntil { !activity.texts().contains("Info") }
    }

    /** 8.7: the locker menu's Download all queues every file the locker shows. */
    @Test
    fun downloadAllQueuesTheLockersFiles() {
        val (activity, _) = openTeam(mapOf("a.txt" to "one".toByteArray(), "b.txt" to "two".toByteArray()))
        activity.click("Papers")
        activity.runUntil { activity.texts().containsAll(listOf("a.txt", "b.txt")) }
        moreButton(activity).config[SemanticsActions.OnClick].action!!.invoke()
        activity.runUntil { activity.texts().contains("Download all") }
        activity.click("Download all")
        val queued = { runBlocking { GlobalContext.get().get<SyncRepository>().getAllSyncData() }.filter { it.type == SyncDataType.DOWNLOAD }.map { it.name }.sorted() }
        activity.runUntil { queued().size == 2 }
        assertEquals(listOf("a.txt", "b.txt"), queued())
    }

    /** The locker's more button: the top bar's last button without a text. */
    private fun moreButton(activity: NavHostActivity) =
        activity.nodes().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null }

    private fun openTeam(papers: Map<String, ByteArray> = emptyMap()): Pair<NavHostActivity, GroupFragment> {
        annInBobsSharedGroup(stub.server, papers)
        val activity = NavHostActivity.start()
        activity.host.navController.navigate(R.id.action_sharedFragment_to_groupFragment, bundleOf("groupId" to "g-1"))
        activity.runUntil { activity.texts().contains("Papers") }
        return activity to activity.host.childFragmentManager.primaryNavigationFragment as GroupFragment
    }
}
