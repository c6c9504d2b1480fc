package app.groups2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.feature_home.ui.groups.group.annInBobsGroup
import com.quarolia.feature_home.ui.groups.group.click
import com.quarolia.feature_home.ui.groups.group.openGroup
import com.quarolia.feature_home.ui.groups.group.openGroupMenu
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.groups.group.selectGroupsTab
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.stubs.server.Account
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 8.5 from the app's start: Ann opens Bob's group "Team" from the Groups tab, picks Leave group in its menu and confirms; the server
 *  then lists her no more among its members, nor the group among hers, and her Groups tab no more lists it. */
@RunWith(AndroidJUnit4::class)
class LeaveGroupTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1", organizationRole = "user"), listOf(Account("bob@example.org")))) {
    @Test
    fun leavingTakesMeOutOfTheGroup() {
        val (ann, _) = annInBobsGroup(server)
        val members = { StubSession.call(server, StubSession.token(server, "bob@example.org"), "GET", "v2/users/identities/items/g-1", null) }
        assertTrue(members().contains("ann@example.org"))
        val activity = openGroup()
        activity.openGroupMenu()
        activity.click("Leave group")
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && d.window!!.decorView.descendants().any { it is TextView && it.text.startsWith("Leave Team?") } } }
        activity.runUntil { dialog() != null }
        // A tap comes after the tasks already queued (the modal's effect that hands the group to its view model).
        shadowOf(Looper.getMainLooper()).idle()
        dialog()!!.findViewById<View>(com.quarolia.ui.R.id.confirm_button)!!.performClick()
        NavHostActivity.awaitUntil({ activity.navController.currentDestination }) { activity.navController.currentDestination?.id == R.id.sharedFragment }
        // Back on the Shared tab, its Groups tab lists the group no more.
        activity.selectGroupsTab()
        activity.runUntil { activity.texts().contains("No groups yet") }
        assertFalse(activity.texts().contains("Team"))
        assertFalse(members().contains("ann@example.org"))
        val annsGroups = StubSession.call(server, GlobalContext.get().get<Preferences>().getString("TOKEN"), "GET", "v1/users/self/identities/${ann.identityId}/groups", null)
        assertFalse(annsGroups.contains("\"g-1\""))
    }
}
