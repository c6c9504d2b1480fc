package com.quarolia.selsanix.operations.jobs

import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.actionsheets.unlocked
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.usecase.sync.StartMultiOperationsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** 17.9, 17.10: the upload and download workers as App's OperationExecutor enqueues them on WorkManager, against stubs/server. */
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

    /** A file uploaded into a new locker and downloaded again comes back equal; the locker's tree lists it. */
    @Test
    fun uploadedFileComesBack() = runBlocking {
        app
        val identity = StubSession.signedInIdentity(stub.server)
        GetRemoteCurrentUserUseCase()()
        loadKoinModules(module { single { unlocked(identity) } })
        val root = koinApp.get<CreateRootItemUseCase>()().root!!
        val locker = koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
        val content = "a note to keep".toByteArray()
        val picked = File(app.cacheDir, "picked.bin").apply { writeBytes(content) }

        transfer(SyncData("up", treeId = locker.treeItem.itemId, lockerId = locker.id, lockerVersion = locker.version,
            rootFolderId = root.itemId, filePath = Uri.fromFile(picked).toString(), fileSize = content.size.toLong(),
            name = "note.txt", type = SyncDataType.UPLOAD, startTime = 1))

        val file = koinApp.get<GetRemoteLockersUseCase>()().lockers.single().decryptedTree.tree.single { it.path == "note.txt" }
        assertEquals(content.size.toLong(), koinApp.get<CloudStorageRepository>().getQuota().used)

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000)
        transfer(SyncData("down", lockerId = locker.id, shardUrl = file.url, tag = file.tag, iv = file.iv, key = file.encKey,
            checksum = file.checksum, fileSize = file.size, name = "note.txt", type = SyncDataType.DOWNLOAD, startTime = 2))

        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertArrayEquals(content, File(downloads, "note.txt").readBytes())
    }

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
