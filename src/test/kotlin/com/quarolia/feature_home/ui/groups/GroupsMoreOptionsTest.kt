package com.quarolia.feature_home.ui.groups

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.feature_home.ui.groups.group.annInBobsGroup
import com.quarolia.feature_home.ui.groups.group.click
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.groups.group.openGroupsTab
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.stubs.server.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** 8.3 and 8.4 from the groups tab: a group row's more-options sheet opens the rename and delete modals, whose
 *  repository calls only wait (as written), then tell of it and read the list again. */
@RunWith(AndroidJUnit4::class)
class GroupsMoreOptionsTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1", organizationRole = "user"), listOf(Account("bob@example.org")))) {
    @Test
    fun aGroupIsRenamedFromItsMoreOptions() {
        val activity = groupsTab()
        activity.openMoreOptions("Rename")
        activity.runUntil { activity.texts().contains("Rename group") }
        val field = activity.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Team A"))
        activity.runUntil { activity.texts().contains("Team A") }
        activity.click("renameGroup-dialog-button-renameGroup")
        // The rename only waits (as written): the modal closes, the snackbar tells of it and the list is read again.
        // The snackbar shows while the modal slides away, and may be gone by the time it has: each is awaited on its own.
        activity.runUntil { activity.snackbar() == "Group has been edited" }
        assertEquals("Group has been edited", activity.snackbar())
        activity.runUntil { !activity.texts().contains("Rename group") }
        activity.runUntil { activity.texts().contains("Team") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Team"))
    }

    @Test
    fun aGroupIsDeletedFromItsMoreOptions() {
        val activity = groupsTab()
        activity.openMoreOptions("Share")
        // The confirmation is a dialog of views (the sheet before it was a Compose one).
        val delete = { ShadowDialog.getLatestDialog()?.window?.decorView?.descendants().orEmpty().filterIsInstance<TextView>().filter { it.text.toString() == "Delete" } }
        activity.runUntil { delete().size == 1 }
        val dialog = ShadowDialog.getLatestDialog()
        delete().single().performClick()
        activity.runUntil { !dialog.isShowing && activity.snackbar() == "The group has been deleted" }
        assertEquals("The group has been deleted", activity.snackbar())
        activity.runUntil { activity.texts().contains("Team") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Team"))
    }

    /** 8.1's order: the groups are listed by name, ascending; a tap on the order reverses them. */
    @Test
    fun theGroupsAreListedByNameAndTheOrderReversesThem() {
        val activity = groupsTab { (ann, root) -> StubSession.annsGroupWithBob(stub.server, ann, root.rootFolderKeyPair.second) }
        val groups = { activity.texts().filter { it == "Crew" || it == "Team" } }
        activity.runUntil { groups().size == 2 }
        assertEquals(listOf("Crew", "Team"), groups())
        activity.click("Ascending")
        activity.runUntil { groups() == listOf("Team", "Crew") }
        assertEquals(listOf("Team", "Crew"), groups())
        assertTrue(activity.texts().toString(), activity.texts().contains("Descending"))
    }

    /** 8.1's sort type: the sort label offers name or member count; by member count Ann's own group, hers alone,
     *  comes before Bob's group with the two of them. */
    @Test
    fun theSortTypeListsTheGroupsByMemberCount() {
        val activity = groupsTab { (ann, root) -> StubSession.annsGroupWithBob(stub.server, ann, root.rootFolderKeyPair.second, "Zed", withBob = false) }
        val groups = { activity.texts().filter { it == "Zed" || it == "Team" } }
        activity.runUntil { groups() == listOf("Team", "Zed") }
        activity.click("Name")
        activity.runUntil { activity.texts().contains("Members") }
        activity.click("Members")
        activity.runUntil { groups() == listOf("Zed", "Team") && !activity.texts().contains("Sort") }
        assertEquals(listOf("Zed", "Team"), groups())
        assertTrue(activity.texts().toString(), activity.texts().contains("Members") && !activity.texts().contains("Sort"))
    }

    /** Ann, in Bob's group "Team", on the Shared tab's Groups tab from the app's start; [also] runs before it opens. */
    private fun groupsTab(also: (Pair<Identity, RootFolderItem>) -> Unit = {}): MainActivity {
        also(annInBobsGroup(stub.server))
        return openGroupsTab().apply { runUntil { texts().contains("Team") } }
    }

    /** Opens the row's more-options sheet and picks [row]. */
    private fun Activity.openMoreOptions(row: String) {
        click("groupItem-button-more")
        runUntil { texts().contains(row) }
        click(row)
    }
}
