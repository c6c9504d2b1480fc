package com.quarolia.feature_home.ui.groups.addmembers

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.feature_home.ui.groups.group.all
import com.quarolia.feature_home.ui.groups.group.annInBobsGroup
import com.quarolia.feature_home.ui.groups.group.click
import com.quarolia.feature_home.ui.groups.group.nodes
import com.quarolia.feature_home.ui.groups.group.openGroup
import com.quarolia.feature_home.ui.groups.group.openGroupMenu
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** 8.11: Ann, member of Bob's group "Team" in their organization, adds Carl by his address from the group screen's menu. */
@RunWith(AndroidJUnit4::class)
class GroupAddMembersFragmentTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1", organizationRole = "user"),
    listOf("bob", "carl").map { Account("$it@example.org", organization = "org-1", organizationRole = "user") })) {
    @Test
    fun aMemberAddsCarlByHisAddress() {
        val (ann, _) = annInBobsGroup(stub.server)
        val carlsRoot = runBlocking { StubSession.publishKeys(stub.server, "carl@example.org", ann) }
        val activity = openAddMembers()
        activity.submitEmail("carl@example.org")
        activity.runUntil { activity.nodes().any { it.isAddEnabled() } }
        activity.click("groupMembersListScreen-button-addMembers")

        // Back on the group screen; the server holds Carl's key to the group (sealed to his root folder's keys), and its members
        // list shows him.
        activity.runUntil { activity.texts().contains("No lockers are shared with this group yet") }
        val team = StubSession.call(stub.server, StubSession.token(stub.server, "carl@example.org"), "GET", "v2/users/identities/items/g-1", null)
        assertTrue(team, team.contains("\"email\":\"carl@example.org\"") && team.contains("\"folder_id\":\"$carlsRoot\""))
        activity.openGroupMenu()
        activity.click("Members")
        activity.runUntil { activity.texts().contains("carl@example.org") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("ann@example.org", "bob@example.org", "carl@example.org")))
    }

    /** An address outside the organization (no account, so no keys) is named in a banner; its chip can be taken back. */
    @Test
    fun anAddressOutsideTheOrganizationIsReportedAndCanBeRemoved() {
        annInBobsGroup(stub.server)
        val activity = openAddMembers()
        activity.submitEmail("nobody@example.org")
        activity.runUntil { activity.texts().contains("This person is not in your organization") }
        assertFalse(activity.nodes().any { it.isAddEnabled() })

        activity.removeChip("nobody@example.org")
        activity.runUntil { activity.texts().none { it == "nobody@example.org" || it == "This person is not in your organization" } }
        assertTrue(activity.texts().toString(), activity.texts().none { it == "nobody@example.org" || it == "This person is not in your organization" })
    }

    /** The checks before the server's: a malformed address, a member of the group already, an address given twice. The banner
     *  names the fault and the field waits until the chip is taken back. */
    @Test
    fun malformedMemberAndRepeatedAddressesAreReported() {
        annInBobsGroup(stub.server)
        val activity = openAddMembers()
        activity.submitEmail("carl@example.org")
        activity.runUntil { activity.nodes().any { it.isAddEnabled() } }
        for ((email, fault) in listOf("carl@example.org" to "This address is already in the list", "carl@example" to "Enter a valid e-mail address",
            "bob@example.org" to "This person is already a member of the group")) {
            activity.submitEmail(email)
            activity.runUntil { activity.texts().contains(fault) }
            assertTrue(activity.texts().toString(), activity.texts().contains(fault))
            assertFalse(activity.nodes().any { it.isAddEnabled() })
            activity.removeChip(email, last = true)
            activity.runUntil { activity.nodes().any { it.isAddEnabled() } }
        }
    }

    private fun openAddMembers() = openGroup().apply {
        openGroupMenu()
        click("Add members")
        runUntil { texts().contains("Enter an e-mail address") }
    }

    /** Types [email] in the address field and submits it with the keyboard's done key. */
    private fun Activity.submitEmail(email: String) {
        val field = { nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null } }
        runUntil { nodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(email))
        runUntil { field().config.getOrNull(SemanticsProperties.EditableText)?.text == email }
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    /** Clicks the remove button of [email]'s chip (its [last] one). */
    private fun Activity.removeChip(email: String, last: Boolean = false) {
        val chips = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == email } == true }
        val chip = generateSequence(if (last) chips.last() else chips.first()) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        chip.all().first { it != chip && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun SemanticsNode.isAddEnabled() =
        config.getOrNull(SemanticsProperties.TestTag) == "groupMembersListScreen-button-addMembers" &&
            config.getOrNull(SemanticsProperties.Disabled) == null
}
