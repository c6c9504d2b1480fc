package com.quarolia.selsanix.operations.jobs

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.StartMultiOperationsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** 17.9: the upload worker as App's OperationExecutor enqueues it on WorkManager, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class TransferWorkersTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val koinApp get() = GlobalContext.get()

    /** Files over 8 GiB, or over the free quota (5 GiB here), fail before anything is read or uploaded. */
    @Test
    fun sizeAndQuotaLimitsRefuseUpload() = runBlocking {
        app
        StubSession.signIn(stub.server)
        val limits = mapOf("huge" to (9L shl 30), "full" to (6L shl 30))
        for ((id, size) in limits) {
            transfer(SyncData(id, treeId = "tree", lockerId = "locker", lockerVersion = "3.0.0", rootFolderId = "root",
                filePath = "content://none", fileSize = size, name = "big.bin", type = SyncDataType.UPLOAD, startTime = 1), WorkInfo.State.FAILED)
        }
        val sync = koinApp.get<SyncRepository>()
        assertEquals(SyncDataStatus.FAILED to 200, sync.getSyncData("huge").let { it.status to it.statusCode })
        assertEquals(SyncDataStatus.FAILED_CLOUD_FULL to 100, sync.getSyncData("full").let { it.status to it.statusCode })
    }

    /** Starts [data] as the app does and waits for its worker to end in [state]. */
    private suspend fun transfer(data: SyncData, state: WorkInfo.State = WorkInfo.State.SUCCEEDED) {
        StartMultiOperationsUseCase()(listOf(data.copy(status = SyncDataStatus.PENDING)))
        val workManager = koinApp.get<WorkManager>()
        val deadline = System.currentTimeMillis() + 30_000
        while (workManager.getWorkInfosByTag(data.id).get().any { !it.state.isFinished }) {
            assertTrue("${data.id} still running", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(state, workManager.getWorkInfosByTag(data.id).get().single().state)
    }
}
