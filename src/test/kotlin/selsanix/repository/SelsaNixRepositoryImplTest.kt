package selsanix.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.actionsheets.unlocked
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.repository.SelsaNixRepository.RestoreConflictAction
import com.quarolia.domain.usecase.groups.AddGroupMembersUseCase
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import com.quarolia.domain.usecase.foldersfiles.DeleteMultiLockerItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.MoveItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.RenameItemUseCase
import com.quarolia.domain.usecase.foldersfiles.RestoreItemsUseCase
import com.quarolia.domain.usecase.foldersfiles.SoftDeleteItemsUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.DeleteLockerUseCase
import com.quarolia.domain.usecase.lockers.GetLockersByGroupUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.lockers.SetRootFolderItemIdUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

@RunWith(AndroidJUnit4::class)
class SelsaNixRepositoryImplTest : ServerTest(StubServerRule(Account("ann@example.org", organization = "org-1"), listOf(Account("carl@example.org", id = 2)))) {
    private val koinApp get() = GlobalContext.get()

    /** A locker created under a new root folder (2.3) is listed back, by name and opened, with the lockers (2.1). */
    @Test
    fun createdLockerIsListed() = runBlocking {
        val identity = StubSession.signedInIdentity(server)
        loadKoinModules(module { single { unlocked(identity) } })
        val root = koinApp.get<CreateRootItemUseCase>()().root!!
        koinApp.get<CreateLockerUseCase>()("Papers", root)
        val listed = koinApp.get<GetRemoteLockersUseCase>()()
        assertEquals(listOf("Papers"), listed.lockers.map { it.title })
        assertEquals(listOf("/"), listed.lockers.single().decryptedTree.tree.map { it.path })
        assertEquals(root.itemId, listed.root?.itemId)
    }

    /** A folder created in a locker (2.4) is in its tree when listed again, and renamed (2.10) it keeps its place. */
    @Test
    fun createdFolderIsRenamed() = runBlocking {
        val identity = StubSession.signedInIdentity(server)
        loadKoinModules(module { single { unlocked(identity) } })
        val root = koinApp.get<CreateRootItemUseCase>()().root!!
        val locker = koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
        koinApp.get<CreateFolderUseCase>()("Bills", null, locker, root)
        val created = koinApp.get<GetRemoteLockersUseCase>()().lockers.single()
        val folder = created.decryptedTree.tree.single { it.path == "Bills" }
        koinApp.get<RenameItemUseCase>()("Receipts", folder.toFolderItem(0, 0), created, root)
        val renamed = koinApp.get<GetRemoteLockersUseCase>()().lockers.single().decryptedTree.tree
        assertEquals(listOf("/", "Receipts"), renamed.map { it.path })
        assertEquals(folder.id, renamed.last().id)
    }

    /** A folder moved to the trash (2.13) is marked deleted with what lies in it, at one time, and restored (5.3) it is live again. */
    @Test
    fun trashedFolderIsRestored() = runBlocking {
        val (root, locker) = lockerWith("Bills", "Bills/May")
        val bills = locker.decryptedTree.tree.single { it.path == "Bills" }
        koinApp.get<SoftDeleteItemsUseCase>()(listOf(bills.toFolderItem(0, 0)), locker, root)
        val trashed = listed().decryptedTree.tree
        assertEquals(listOf(false, true, true), trashed.map { it.isDeleted })
        assertEquals("one deletion, one time", trashed[1].modTime, trashed[2].modTime)
        val count = koinApp.get<RestoreItemsUseCase>()(listOf(bills.toFolderItem(0, 0)), listed(), false, root) { _, _ -> RestoreConflictAction.CANCEL }
        assertEquals(2, count)
        assertEquals(listOf(false, false, false), listed().decryptedTree.tree.map { it.isDeleted })
    }

    /** Emptying the trash (5.7) deletes every trashed entry for good; deleting one (5.6) only that one. */
    @Test
    fun emptyTrashDeletesForever() = runBlocking {
        val (root, locker) = lockerWith("A", "B", "C")
        val tree = locker.decryptedTree.tree
        koinApp.get<SoftDeleteItemsUseCase>()(tree.filter { it.path != "/" }.map { it.toFolderItem(0, 0) }, locker, root)
        val a = tree.single { it.path == "A" }.toFolderItem(0, 0)
        koinApp.get<DeleteMultiLockerItemsUseCase>()(listOf(a), listed(), false, root)
        assertEquals(listOf("/", "B", "C"), listed().decryptedTree.tree.map { it.path })
        koinApp.get<DeleteMultiLockerItemsUseCase>()(emptyList(), listed(), true, root)
        assertEquals(listOf("/"), listed().decryptedTree.tree.map { it.path })
    }

    /** Moved into a folder (2.15), a folder takes what lies in it along. */
    @Test
    fun movedFolderTakesItsContent() = runBlocking {
        val (root, locker) = lockerWith("Docs", "Bills", "Bills/May")
        val bills = locker.decryptedTree.tree.single { it.path == "Bills" }
        koinApp.get<MoveItemsUseCase>()("Docs", listOf(bills.toFolderItem(0, 0)), locker, root)
        val moved = listed().decryptedTree.tree
        assertEquals(listOf("/", "Docs", "Docs/Bills", "Docs/Bills/May"), moved.map { it.path })
        assertEquals(moved[1].id, moved[2].parentId)
    }

    /** A deleted locker (2.12) is no longer listed. */
    @Test
    fun deletedLockerIsGone() = runBlocking {
        val (root, locker) = lockerWith()
        koinApp.get<CreateLockerUseCase>()("Keep", root)
        val left = koinApp.get<DeleteLockerUseCase>()(locker)
        assertEquals(listOf("Keep"), left.lockers.map { it.title })
    }

    /** Restoring onto a live name (5.4): RENAME picks a free name, SKIP leaves it in the trash, REPLACE drops the live one. */
    @Test
    fun restoreNameConflicts() = runBlocking {
        val (root, locker) = lockerWith("a.txt")
        val old = locker.decryptedTree.tree.single { it.path == "a.txt" }.toFolderItem(0, 0)
        val restore = koinApp.get<RestoreItemsUseCase>()
        koinApp.get<SoftDeleteItemsUseCase>()(listOf(old), listed(), root)
        koinApp.get<CreateFolderUseCase>()("a.txt", null, listed(), root)
        assertEquals(0, restore(listOf(old), listed(), false, root) { _, _ -> RestoreConflictAction.SKIP })
        assertEquals(1, restore(listOf(old), listed(), false, root) { item, _ -> assertEquals("a.txt", item.path); RestoreConflictAction.RENAME })
        assertEquals(listOf("/", "a (1).txt", "a.txt"), listed().decryptedTree.tree.map { it.path }.sorted())
        koinApp.get<SoftDeleteItemsUseCase>()(listOf(old), listed(), root)
        koinApp.get<CreateFolderUseCase>()("a (1).txt", null, listed(), root)
        assertEquals(1, restore(listOf(old), listed(), true, root) { _, _ -> RestoreConflictAction.REPLACE })
        val tree = listed().decryptedTree.tree
        assertEquals(listOf("/", "a (1).txt", "a.txt"), tree.map { it.path }.sorted())
        assertEquals(old.id, tree.single { it.path == "a (1).txt" }.id)
    }

    /** 6.3 with 8.6 after 8.11: Ann, a business user, shares her locker with her group "Team" through the use case the add-user
     *  screen calls (her locker sealed to her root folder, whose secret key opens its secret key for the group); it is among the
     *  group's lockers for Carl, whom she adds to the group after (his key to the group sealed to his root folder). */
    @Test
    fun lockerSharedWithAGroupIsListedByAMemberAddedLater() = runBlocking {
        val identities = koinApp.get<IdentityRepository>()
        val carl = StubSession.signedInIdentity(server, "carl@example.org")
        identities.identityUnlock(carl, "secret".toByteArray())
        koinApp.get<CreateRootItemUseCase>()()
        StubSession.organizationKey(server, "org-1")
        val ann = StubSession.signedInIdentity(server)
        identities.identityUnlock(ann, "secret".toByteArray())
        val root = koinApp.get<CreateRootItemUseCase>()().root!!
        koinApp.get<SetRootFolderItemIdUseCase>()(root.itemId)
        val papers = koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
        val team = StubSession.team(server, identities.getLocalIdentity(), root)
        koinApp.get<CreateShareUseCase>()(listOf(Receiver(EmailStatus.GroupValid, true, team.title, team.id, team)), papers, root)
        koinApp.get<AddGroupMembersUseCase>()(team, listOf("carl@example.org")).getOrThrow()

        StubSession.signIn(server, "carl@example.org")
        identities.identityUnlock(carl, "secret".toByteArray())
        assertEquals(listOf("Papers"), koinApp.get<GetLockersByGroupUseCase>()("g-1").map { (it as LockerItem).title })
    }

    /** A signed-in user's locker "Papers" holding folders at the given paths, with its root folder. */
    private suspend fun lockerWith(vararg paths: String): Pair<RootFolderItem, LockerItem> {
        val identity = StubSession.signedInIdentity(server)
        loadKoinModules(module { single { unlocked(identity) } })
        val root = koinApp.get<CreateRootItemUseCase>()().root!!
        koinApp.get<CreateLockerUseCase>()("Papers", root)
        for (path in paths) {
            val parent = listed().decryptedTree.tree.firstOrNull { it.path == path.substringBeforeLast('/', "") }
            koinApp.get<CreateFolderUseCase>()(path.substringAfterLast('/'), parent?.toFolderItem(0, 0), listed(), root)
        }
        return root to listed()
    }

    private suspend fun listed() = koinApp.get<GetRemoteLockersUseCase>()().lockers.first { it.title == "Papers" }
}
