package com.quarolia.feature_home.ui.groups.group

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.repository.UserRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.SharedFragment
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** 8.6 from the app's start (the Shared tab's Groups tab, the row): opening Bob's group "Team" shows it to Ann, member, with its lockers (none yet) and its menu. */
@RunWith(AndroidJUnit4::class)
class GroupFragmentTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1", organizationRole = "user"), listOf(Account("bob@example.org")))) {
    @Before
    fun start() {
        annInBobsGroup(server)
    }

    @Test
    fun openingAGroupShowsItsLockersAndItsMenu() {
        val activity = openGroup()
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Team", "No lockers are shared with this group yet")))

        // The group's menu: Ann is a member, not the owner, so she may leave it but not rename or delete it.
        activity.openGroupMenu()
        assertTrue(activity.texts().containsAll(listOf("Members", "Add members", "Leave group")))
        assertTrue(activity.texts().none { it == "Rename group" || it == "Delete group" })
        // Leaving the screen closes the menu (whose popup asks for frame after frame), so that the looper can be run out.
        activity.navController.popBackStack()
        activity.runUntil { !activity.texts().contains("Leave group") }
    }

    /** 8.9: the group's menu leads to its members, Ann's own row first with her way out; Bob, the owner, may not be removed by her;
     *  their search tells when no one matches. */
    @Test
    fun theMenuListsTheGroupsMembers() {
        val activity = openGroup()
        activity.openGroupMenu()
        activity.click("Members")
        activity.runUntil { activity.texts().contains("bob@example.org") }
        val texts = activity.texts()
        assertEquals(texts.toString(), listOf("ann@example.org", "Leave", "bob@example.org"),
            texts.filter { it.contains("@") || it == "Leave" || it == "Remove" })

        // A search that matches no member says so.
        activity.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("carol"))
        activity.runUntil { activity.texts().contains("No members match \"carol\"") }
        assertTrue(activity.texts().toString(), activity.texts().contains("No members match \"carol\"") && !activity.texts().contains("bob@example.org"))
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

/** The app as Ann starts it on a device signed out (the set-up signed in on the API, as her other device): MainActivity from the
 *  launcher intent, Log in opens the hosted form, whose redirect (picking [email]'s account) the system hands back to MainActivity;
 *  the lock screen takes her master password; then the bottom bar's Shared tab, a business user's, and its Groups tab. */
internal fun openGroupsTab(email: String = "ann@example.org"): MainActivity {
    runBlocking { GlobalContext.get().get<UserRepository>().logout() }
    val activity = StubSession.signInThroughTheApp(email)
    NavHostActivity.idleUntil { activity.findViewById<TextView>(R.id.firstTextView)?.text?.isNotEmpty() == true }
    activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
    activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
    NavHostActivity.idleUntil { activity.navController.currentDestination?.id == R.id.myLockerFragment }
    // As she sees her lockers listed: their load keeps her root folder's id, which the Groups tab opens.
    NavHostActivity.idleUntil { activity.myLockers()?.viewModel?.getState()?.isItemsLoaded == true }
    activity.binding.bottomNavigation.findViewById<View>(R.id.sharedLockersFragment)!!.performClick()
    return activity.apply { selectGroupsTab() }
}

/** The My lockers screen, while it is shown. */
internal fun MainActivity.myLockers() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
    ?.filterIsInstance<MyLockersFragment>()?.singleOrNull()

/** On the Shared tab (SharedFragment), picks its Groups tab. */
internal fun MainActivity.selectGroupsTab() {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
    NavHostActivity.idleUntil { (host.primaryNavigationFragment as? SharedFragment)?.view != null }
    (host.primaryNavigationFragment as SharedFragment).binding.toolbarLayout.getTabAt(1)!!.view.performClick()
}

/** Opens the group [name] by its row on the Groups tab, until the group screen shows [shows]. */
internal fun openGroup(name: String = "Team", shows: String = "No lockers are shared with this group yet") = openGroupsTab().apply {
    runUntil { texts().contains(name) }
    click(name)
    runUntil { navController.currentDestination?.id == R.id.groupFragment && texts().contains(shows) }
}

/** Opens the group screen's menu. It is a popup, whose position Compose polls frame after frame: the looper runs one task at a time. */
internal fun Activity.openGroupMenu(shows: String = "Leave group") {
    click("groupScreen-button-more")
    runUntil { texts().contains(shows) }
}

/** Clicks the node showing [textOrTag] (or the nearest clickable node holding it). */
internal fun Activity.click(textOrTag: String) {
    val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.TestTag) == textOrTag ||
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == textOrTag } == true }
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Runs the main looper one task at a time until [done] holds (idle() never returns while a spinner's endless animation runs;
 *  the view models' calls run off the main thread). Each round lays the windows out: Compose measures what changes inside a
 *  fixed-size layout in its draw pass, and Robolectric's legacy graphics draw nothing (a lazy list's rows are made in layout). */
internal fun Activity.runUntil(done: () -> Boolean) {
    val (start, uptime) = System.currentTimeMillis() to SystemClock.uptimeMillis()
    val looper = shadowOf(Looper.getMainLooper())
    while (!done() && System.currentTimeMillis() < start + 20_000) {
        // A task due later than the real time passed waits for it (MainActivity's auto-lock countdown is such a task).
        if (looper.nextScheduledTaskTime.toMillis() <= uptime + System.currentTimeMillis() - start) looper.runOneTask() else Thread.sleep(2)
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

internal fun Activity.texts(): List<String> =
    nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
