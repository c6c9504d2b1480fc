package com.quarolia.feature_home.ui.groups

import android.app.Activity
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.feature_home.ui.groups.group.click
import com.quarolia.feature_home.ui.groups.group.openGroupsTab
import com.quarolia.feature_home.ui.groups.group.runUntil
import com.quarolia.feature_home.ui.groups.group.texts
import com.quarolia.stubs.server.Account
import app.group.GroupNameEvent
import app.group.PlainAction
import app.groups2.CreateGroupViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** 8.1 and 8.2 from the app's start: a business user's Shared tab holds the Groups tab, whose list is fetched for Ann (who has none
 *  yet); its Create group button opens the modal, whose view model checks the name and creates the group (the repository only waits). */
@RunWith(AndroidJUnit4::class)
class GroupsFragmentTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1", organizationRole = "user"))) {
    /** Ann's account as her other device left it: her identity and her root folder. */
    @Before
    fun start() = runBlocking<Unit> {
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val root = GlobalContext.get().get<SelsaNixRepository>().createRootFolder().root!!
        GlobalContext.get().get<SetRootFolderItemIdUseCase>()(root.itemId)
    }

    @Test
    fun theGroupsTabHoldsTheGroupsListAndAGroupIsCreatedThroughItsModal() {
        val activity = openGroupsTab()
        activity.runUntil { activity.texts().contains("No groups yet") }
        assertTrue(activity.texts().toString(), activity.texts().contains("No groups yet"))
        activity.click("Create group")
        activity.runUntil { activity.texts().contains("Give the group a name its members will see.") }
        assertTrue(activity.texts().toString(), activity.texts().contains("Give the group a name its members will see."))

        // The create-group modal's view model, as Koin builds it for CreateGroupModal.
        val modal = GlobalContext.get().get<CreateGroupViewModel>()
        // A one-letter name breaks the group name rule, and the modal says so.
        modal.handleViewIntent(GroupNameEvent.GroupNameChanged("D"))
        assertEquals("The name must have at least 2 characters", modal.state.value.error)
        modal.handleViewIntent(GroupNameEvent.GroupNameChanged("Design"))
        assertNull(modal.state.value.error)
        val subscribed = CompletableDeferred<Unit>()
        val effect = CoroutineScope(Dispatchers.Default).async { modal.intentFlow.onSubscription { subscribed.complete(Unit) }.first() }
        runBlocking { subscribed.await() }
        modal.handleViewIntent(GroupNameEvent.Dismissed)
        activity.runUntil { effect.isCompleted }
        assertEquals(PlainAction.First, runBlocking { effect.await() })
    }
}

/** The text of the snackbar shown over the screen, if any. */
internal fun Activity.snackbar() = window.decorView.descendants()
    .filterIsInstance<TextView>().firstOrNull { it.id == com.google.android.material.R.id.snackbar_text }?.text?.toString()
