/*
 * Tests FixLockersDuplicatesJob in two ways. The first runs it end to end: sign in against the
 * stub server, create a locker holding two folders with the same path, run the job through
 * WorkManager and read the stored tree back. The second calls collectDuplicateTreeObjects directly
 * to show how trashed entries are handled.
 */
package com.quarolia.selsanix.operations.jobs

import android.os.Looper
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.quarolia.actionsheets.unlocked
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.locker.TreeObject
import com.quarolia.domain.repository.SelsaNixRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/** 17.15: the job that repairs a locker tree whose entries share a path, as FormatLockersCoroutine enqueues it. */
@RunWith(AndroidJUnit4::class)
class FixLockersDuplicatesJobTest : ServerTest() {
    /** Two folders "Docs" in one locker: the job gives the second a free name and stores the tree on the server. */
    @Test
    fun duplicatePathsGetFreeNames() = runBlocking {
        ApplicationProvider.getApplicationContext<App>()
        val koinApp = GlobalContext.get()
        val identity = StubSession.signedInIdentity(stub.server)
        GetRemoteCurrentUserUseCase()()
        // The unlocked identity is registered in Koin only after the sign-in and the current-user
        // fetch. The use cases and repository taken from koinApp below come after it.
        loadKoinModules(module { single { unlocked(identity) } })
        val root = koinApp.get<GetRemoteLockersUseCase>()().root!!
        val locker = koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
        val lockers = koinApp.get<SelsaNixRepository>()
        lockers.createFolder("Docs", null, locker, root)
        // The second folder is added to a freshly fetched copy of the locker, which already holds
        // the first "Docs". The tree therefore ends up with two entries on one path.
        lockers.createFolder("Docs", null, lockers.getSingleLocker(locker, root), root)

        // The input data carries the locker id and the version captured when the locker was
        // created, plus its tree item id and the root folder id.
        val work = OneTimeWorkRequestBuilder<FixLockersDuplicatesJob>().setInputData(workDataOf(
            "data_lockerId" to locker.id, "data_lockerVersion" to locker.version,
            "data_treeId" to locker.treeItem.itemId, "root_folderId" to root.itemId,
        )).build()
        val workManager = koinApp.get<WorkManager>()
        workManager.enqueue(work)
        // Polls for up to 30 seconds. Each pass idles the main looper so work posted there can
        // run, then sleeps 50 ms. isFinished is also true for FAILED and CANCELLED, so success is
        // checked separately after the loop.
        val deadline = System.currentTimeMillis() + 30_000
        while (!workManager.getWorkInfoById(work.id).get()!!.state.isFinished) {
            assertTrue("job still running", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)

        val paths = lockers.getSingleLocker(locker, root).decryptedTree.tree.map { it.path }
        // The root "/" comes first and the first "Docs" keeps its name. The repeat is renamed
        // "Docs (1)".
        assertEquals(listOf("/", "Docs", "Docs (1)"), paths)
    }

    /** With the trash bin on, a trashed entry keeps its path and is not taken into account; live repeats still get free names. */
    @Test
    fun trashedEntriesKeepTheirPaths() {
        // The trashed flag is written into the copy's locked field, and each entry gets version 1.
        fun entry(id: String, path: String, trashed: Boolean = false) = TreeObject.emptyTreeObject(id, path, 1).copy(locked = trashed)
        val fixed = FixLockersDuplicatesJob.collectDuplicateTreeObjects(
            listOf(entry("a", "Docs"), entry("b", "Docs", trashed = true), entry("c", "Docs")), hiddenTrashEnabled = true,
        )
        // Trace: "a" keeps "Docs", and "c", the next live repeat, becomes "Docs (1)". Trashed "b"
        // keeps "Docs" and is listed last.
        assertEquals(listOf("a" to "Docs", "c" to "Docs (1)", "b" to "Docs"), fixed.map { it.id to it.path })
    }
}
