package com.quarolia.feature_home.ui.groups.group

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** 8.6 from the group screen: opening Bob's group "Team" shows it to Ann, member, with its lockers (none yet) and its menu. */
@RunWith(AndroidJUnit4::class)
class GroupFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var server: StubServer

    @Before
    fun start() = runBlocking<Unit> {
        server = StubServer.start(account = Account("ann@example.org"), others = listOf(Account("bob@example.org")))
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        // The transfers' executor (its workers are not in the build yet): the shared view model takes it, this job calls none of it.
        loadKoinModules(module {
            single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
        })
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val root = GlobalContext.get().get<SelsaNixRepository>().createRootFolder().root!!
        GlobalContext.get().get<SetRootFolderItemIdUseCase>()(root.itemId)
        GetRemoteCurrentUserUseCase()()
        // Bob owns the group "Team" and adds Ann's key to it (the group's key sealed to her root folder key).
        StubSession.addToBobsGroup(server, ann, root.rootFolderKeyPair.second)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun openingAGroupShowsItsLockersAndItsMenu() {
        val activity = NavHostActivity.start()
        activity.openGroup()
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Team", "No lockers are shared with this group yet")))

        // The group's menu: Ann is a member, not the owner, so she may leave it but not rename or delete it.
        activity.openGroupMenu()
        assertTrue(activity.texts().containsAll(listOf("Members", "Add members", "Leave group")))
        assertTrue(activity.texts().none { it == "Rename group" || it == "Delete group" })
    }
}

/** Opens Bob's group "Team" (g-1) as the groups tab does. */
internal fun NavHostActivity.openGroup() {
    host.navController.navigate(R.id.action_sharedFragment_to_groupFragment, bundleOf("groupId" to "g-1"))
    NavHostActivity.idleUntil { texts().contains("No lockers are shared with this group yet") }
}

/** Opens the group screen's menu. It is a popup, whose position Compose polls frame after frame: the looper runs one task at a time. */
internal fun NavHostActivity.openGroupMenu() {
    nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "groupScreen-button-more" }
        .config[SemanticsActions.OnClick].action!!.invoke()
    repeat(3000) { if (!texts().contains("Leave group")) shadowOf(Looper.getMainLooper()).runOneTask() }
}

// Every window's views: the menu opens in a popup window of its own.
@Suppress("UNCHECKED_CAST")
internal fun NavHostActivity.nodes(): List<SemanticsNode> = Class.forName("android.view.WindowManagerGlobal").let { global ->
    val instance = global.getMethod("getInstance").invoke(null)
    (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
}.flatMap { it.descendants() }
    .filterIsInstance<ViewRootForTest>()
    .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

internal fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

internal fun NavHostActivity.texts(): List<String> =
    nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

private fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() }?.toList() ?: emptyList())
