package com.quarolia.feature_home.ui.groups.group

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** 8.6 from the group screen: opening Bob's group "Team" shows it to Ann, member, with its lockers (none yet) and its menu. */
@RunWith(AndroidJUnit4::class)
class GroupFragmentTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org")))) {
    private lateinit var ann: Identity
    private lateinit var root: RootFolderItem

    @Before
    fun start() {
        annInBobsGroup(server).let { (identity, folder) -> ann = identity; root = folder }
    }

    @Test
    fun openingAGroupShowsItsLockersAndItsMenu() {
        val activity = NavHostActivity.start()
        activity.openGroup()
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Team", "No lockers are shared with this group yet")))

        // The group's menu: Ann is a member, not the owner, so she may leave it but not rename or delete it.
        activity.openGroupMenu()
        assertTrue(activity.texts().containsAll(listOf("Members", "Add members", "Leave group")))
        assertTrue(activity.texts().none { it == "Rename group" || it == "Delete group" })
        // Leaving the screen closes the menu (whose popup asks for frame after frame), so that the looper can be run out.
        activity.host.navController.popBackStack()
        activity.runUntil { !activity.texts().contains("Leave group") }
    }

    /** 8.9: the group's menu leads to its members, Ann's own row first with her way out; Bob, the owner, may not be removed by her. */
    @Test
    fun theMenuListsTheGroupsMembers() {
        val activity = NavHostActivity.start()
        activity.openGroup()
        activity.openGroupMenu()
        activity.click("Members")
        activity.runUntil { activity.texts().contains("bob@example.org") }
        val texts = activity.texts()
        assertEquals(texts.toString(), listOf("ann@example.org", "Leave", "bob@example.org"),
            texts.filter { it.contains("@") || it == "Leave" || it == "Remove" })
    }

    /** 8.10: Ann owns "Crew" and removes Bob after confirming; the removal only waits (as written), then the list is read again. */
    @Test
    fun theOwnerRemovesAMemberAfterConfirming() {
        StubSession.annsGroupWithBob(server, ann, root.rootFolderKeyPair.second)
        val activity = NavHostActivity.start()
        activity.host.navController.navigate(R.id.action_sharedFragment_to_groupMembersListFragment, bundleOf("groupId" to "g-2"))
        activity.runUntil { activity.texts().contains("Remove") }
        activity.click("Remove")
        activity.runUntil { activity.texts().contains("Remove bob@example.org from Crew?") }
        activity.click("removeGroupMember-dialog-button-removeGroupMember")
        // The dialog closes and the list is read again: Bob stays on it, the removal only having waited.
        activity.runUntil { !activity.texts().contains("Remove member") && activity.texts().contains("bob@example.org") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("ann@example.org", "bob@example.org")))
        assertFalse(activity.texts().contains("Remove member"))
    }
}

/** Ann signed in and unlocked on [server], her root folder made, the current user read as the splash does; Bob owns the group
 *  "Team" (g-1) and adds her to it (its keys sealed to her root folder's public and secret public keys). */
internal fun annInBobsGroup(server: StubServer): Pair<Identity, RootFolderItem> = runBlocking {
    // The transfers' executor (its workers are not in the build yet): the shared view model takes it, these jobs call none of it.
    loadKoinModules(module {
        single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
    })
    val ann = StubSession.signedInIdentity(server)
    GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
    val root = GlobalContext.get().get<SelsaNixRepository>().createRootFolder().root!!
    GlobalContext.get().get<SetRootFolderItemIdUseCase>()(root.itemId)
    GetRemoteCurrentUserUseCase()()
    StubSession.addToBobsGroup(server, ann, root.rootFolderKeyPair.second, root.rootFolderSecretKeyPair.second)
    ann to root
}

/** Opens Bob's group "Team" (g-1) as the groups tab does. */
internal fun NavHostActivity.openGroup() {
    host.navController.navigate(R.id.action_sharedFragment_to_groupFragment, bundleOf("groupId" to "g-1"))
    NavHostActivity.idleUntil { texts().contains("No lockers are shared with this group yet") }
}

/** Opens the group screen's menu. It is a popup, whose position Compose polls frame after frame: the looper runs one task at a time. */
internal fun NavHostActivity.openGroupMenu() {
    click("groupScreen-button-more")
    runUntil { texts().contains("Leave group") }
}

/** Clicks the node showing [textOrTag] (or the nearest clickable node holding it). */
internal fun NavHostActivity.click(textOrTag: String) {
    val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.TestTag) == textOrTag ||
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == textOrTag } == true }
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Runs the main looper one task at a time until [done] holds (idle() never returns while a spinner's endless animation runs;
 *  the view models' calls run off the main thread). Each round lays the windows out: Compose measures what changes inside a
 *  fixed-size layout in its draw pass, and Robolectric's legacy graphics draw nothing (a lazy list's rows are made in layout). */
internal fun Activity.runUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).runOneTask()
        roots().forEach { it.measureAndLayoutForTest() }
    }
}

// Every window's views: the menu opens in a popup window of its own.
internal fun Activity.nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

@Suppress("UNCHECKED_CAST")
private fun roots(): List<ViewRootForTest> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    val instance = global.getMethod("getInstance").invoke(null)
    (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
}.flatMap { it.descendants() }
    .filterIsInstance<ViewRootForTest>()

internal fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

internal fun NavHostActivity.texts(): List<String> =
    nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
