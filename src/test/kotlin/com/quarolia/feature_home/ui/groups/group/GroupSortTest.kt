package com.quarolia.feature_home.ui.groups.group

import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.groups.AddGroupMembersUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import app.group.GroupViewState
import org.junit.Assert.assertTrue
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.feature_preview.ui.uploadInto
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.lang.reflect.Proxy

/** 8.8 on the group screen: Bob's group "Team" holds his lockers "Bills" and "Papers"; Ann, a member, sorts them by name
 *  descending from the sort bar's sheet and switches the list to a grid. */
@RunWith(AndroidJUnit4::class)
class GroupSortTest : ServerTest(StubServerRule(Account("bob@example.org", organization = "org-1"), listOf(Account("ann@example.org", id = 2, organization = "org-1", organizationRole = "user")))) {
    @Test
    fun theGroupsLockersAreSortedAndShownAsAGrid() {
        annInBobsSharedGroup(stub.server)
        val activity = openGroup(shows = "Papers")
        val lockers = { activity.texts().filter { it == "Bills" || it == "Papers" } }
        activity.runUntil { lockers().size == 2 }
        assertEquals(listOf("Bills", "Papers"), lockers())

        activity.click("groupScreen-button-sort")
        activity.runUntil { activity.texts().contains("Descending") }
        activity.click("Descending")
        activity.runUntil { lockers() == listOf("Papers", "Bills") }
        assertEquals(listOf("Papers", "Bills"), lockers())

        val group = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as GroupFragment
        activity.click("groupScreen-button-viewType")
        activity.runUntil { group.groupViewModel.state.value.viewType == UserListSettings.ViewType.GRID }
        assertEquals(UserListSettings.ViewType.GRID, group.groupViewModel.state.value.viewType)
        activity.runUntil { lockers().size == 2 }
        assertEquals(listOf("Papers", "Bills"), lockers())
    }

    /** 8.7 on the group screen: Ann opens Papers, then its folder Docs, whose menu opens; Back goes up one level at a time, to Papers, then to the
     *  group's lockers. */
    @Test
    fun backLeavesTheFoldersOneLevelAtATime() {
        annInBobsSharedGroup(stub.server, folder = "Docs")
        val activity = openGroup(shows = "Papers")
        val group = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as GroupFragment
        val screen = { group.groupViewModel.state.value.screenState }
        activity.click("Papers")
        activity.runUntil { activity.texts().contains("Docs") }
        activity.click("Docs")
        activity.runUntil { screen() == GroupViewState.ScreenState.Folder }
        // The folder's toolbar comes a frame after its state.
        activity.runUntil { activity.nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "groupScreen-button-more" } }
        activity.openGroupMenu(shows = "Info")

        activity.onBackPressedDispatcher.onBackPressed()
        activity.runUntil { screen() == GroupViewState.ScreenState.Locker2 && activity.texts().contains("Docs") }
        activity.onBackPressedDispatcher.onBackPressed()
        activity.runUntil { screen() == GroupViewState.ScreenState.Group2 }
        assertEquals(GroupViewState.ScreenState.Group2, screen())
        activity.runUntil { activity.texts().contains("Bills") }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Papers", "Bills")))
    }
}

/** Bob, a business user, makes the group "Team" (g-1), shares his lockers "Bills" and "Papers" with it (Papers holding [papers],
 *  uploaded by the app's upload worker, and an empty [folder] if one is named; later operations are then stubbed out) and adds Ann; then Ann signs in, as the splash
 *  leaves her (her root folder set, the current user read). */
internal fun annInBobsSharedGroup(server: StubServer, papers: Map<String, ByteArray> = emptyMap(), folder: String? = null) = runBlocking {
    val koin = GlobalContext.get()
    val identities = koin.get<IdentityRepository>()
    val ann = StubSession.signedInIdentity(server, "ann@example.org")
    identities.identityUnlock(ann, "secret".toByteArray())
    val annsRoot = koin.get<GetRemoteLockersUseCase>()().root!!
    StubSession.organizationKey(server, "org-1")
    val bob = StubSession.signedInIdentity(server)
    identities.identityUnlock(bob, "secret".toByteArray())
    val root = koin.get<GetRemoteLockersUseCase>()().root!!
    koin.get<SetRootFolderItemIdUseCase>()(root.itemId)
    val team = StubSession.team(server, identities.getLocalIdentity(), root)
    for (title in listOf("Papers", "Bills")) {
        val locker = koin.get<CreateLockerUseCase>()(title, root).lockers.single { it.title == title }
        koin.get<CreateShareUseCase>()(listOf(Receiver(EmailStatus.GroupValid, true, team.title, team.id, team)), locker, root)
        if (title == "Papers") uploadInto(locker, root, papers)
        if (title == "Papers" && folder != null) {
            koin.get<CreateFolderUseCase>()(folder, null, koin.get<GetRemoteLockersUseCase>()().lockers.single { it.title == title }, root)
        }
    }
    loadKoinModules(module {
        single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
    })
    koin.get<AddGroupMembersUseCase>()(team, listOf("ann@example.org")).getOrThrow()

    StubSession.signIn(server, "ann@example.org")
    identities.identityUnlock(ann, "secret".toByteArray())
    koin.get<SetRootFolderItemIdUseCase>()(annsRoot.itemId)
    GetRemoteCurrentUserUseCase()()
}
