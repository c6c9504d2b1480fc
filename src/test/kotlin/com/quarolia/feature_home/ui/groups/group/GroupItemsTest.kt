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
import com.quarolia.stubs.server.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** 8.7 on the group screen: Ann, a member of Bob's group "Team", opens its locker "Papers", whose menu shows its info sheet. */
@RunWith(AndroidJUnit4::class)
class GroupItemsTest : ServerTest(StubServerRule(Account("bob@example.org", organization = "org-1"), listOf(Account("ann@example.org", id = 2)))) {
    @Test
    fun aLockerIsOpenedAndItsMenuShowsItsInfo() {
        val (activity, group) = openTeam()
        activity.click("Papers")
        activity.runUntil { activity.texts().contains("Nothing here yet") }
        assertEquals("Papers", group.groupViewModel.state.value.currentItem?.title)
        // The locker's more button: the top bar's last button without a text.
        activity.nodes().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        activity.runUntil { activity.texts().contains("Info") }
        activity.click("Info")
        activity.runUntil { activity.host.navController.currentDestination?.id == R.id.infoActionSheet }
        assertTrue(activity.host.navController.currentDestination?.id == R.id.infoActionSheet)
        // Leaving the sheet and the screen closes the menu (it stays open after Info, as written), so that the looper can be run out.
        activity.host.navController.popBackStack(R.id.groupFragment, true)
        activity.runUntil { !activity.texts().contains("Info") }
    }

    private fun openTeam(): Pair<NavHostActivity, GroupFragment> {
        annInBobsSharedGroup(stub.server)
        val activity = NavHostActivity.start()
        activity.host.navController.navigate(R.id.action_sharedFragment_to_groupFragment, bundleOf("groupId" to "g-1"))
        activity.runUntil { activity.texts().contains("Papers") }
        return activity to activity.host.childFragmentManager.primaryNavigationFragment as GroupFragment
    }
}
