/*
 * Checks the sync queue at two levels: the SyncDataDao itself and, above it, the SyncRepository
 * built on it, both resolved from Koin. The first test stores a mixed batch of rows and reads them
 * back with the DAO's counters. The second runs a stop, retry and clear sequence, whose order
 * matters because each step acts on the status the previous one left.
 */
package sync.bridge

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.dao.SyncDataDao
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class SyncDataDaoImplTest : AppTest() {
    /**
     * The application is fetched and its value discarded before GlobalContext is asked for the
     * DAO.
     */
    private fun dao(): SyncDataDao {
        ApplicationProvider.getApplicationContext<App>()
        return GlobalContext.get().get()
    }

    /** Queued syncs are stored whole and counted by status and direction. */
    @Test
    fun insertedSyncsReadBackAndCountByStatusAndType() = runBlocking {
        val dao = dao()
        // Non-default name and statusCode make the later equality check cover those columns too.
        val upload = SyncData("u1", name = "a.txt", status = SyncDataStatus.IN_PROGRESS, type = SyncDataType.UPLOAD, statusCode = 7)
        dao.insertSyncData(
            listOf(
                upload,
                SyncData("u2", status = SyncDataStatus.PENDING, type = SyncDataType.UPLOAD),
                SyncData("d1", status = SyncDataStatus.IN_PROGRESS, type = SyncDataType.DOWNLOAD),
                SyncData("d2", status = SyncDataStatus.COMPLETE, type = SyncDataType.DOWNLOAD),
            )
        )
        // The row read back must equal the inserted object field by field.
        assertEquals(upload, dao.getSyncDataById("u1"))
        // u1 and d1 are in progress: 2. Then uploads u1 (in progress) and u2 (pending) give 2, and
        // downloads give only d1, since d2 is complete.
        assertEquals(2L, dao.countInProgressSyncs())
        assertEquals(2L, dao.countInProgressOrPendingSyncsOfType(SyncDataType.UPLOAD))
        assertEquals(1L, dao.countInProgressOrPendingSyncsOfType(SyncDataType.DOWNLOAD))
    }

    /** A started sync is stopped, retried back to pending, and clearing completed uploads keeps it. */
    @Test
    fun stopRetryAndClearCompletedThroughRepository() = runBlocking {
        // Called only for its side effect; the returned DAO is unused.
        dao()
        val repository = GlobalContext.get().get<SyncRepository>()
        repository.insertSyncData(
            listOf(
                SyncData("u1", type = SyncDataType.UPLOAD),
                SyncData("u2", status = SyncDataStatus.COMPLETE, type = SyncDataType.UPLOAD),
            )
        )
        repository.inProgressSync("u1")
        repository.stopOperations()
        // Stopping turns the upload marked in progress into CANCELLED.
        assertEquals(SyncDataStatus.CANCELLED, repository.getSyncData("u1").status)
        // download = false restricts the retry to uploads; the cancelled u1 goes back to pending.
        repository.retryAllFailedOrCancelled(download = false)
        assertEquals(listOf("u1"), repository.fetchPendingSyncs().map { it.id })
        repository.clearCompletedOnlySyncData(download = false)
        // Clearing completed uploads removes u2 and keeps u1.
        assertEquals(listOf("u1"), repository.getAllSyncData().map { it.id })
    }
}
