/*
 * Tests the upload path: UploadApi.uploadFile encrypts a cached file with the given key and IV,
 * sends it, and reports progress. The test helper first writes the bytes to a cache file and
 * queues an in-progress SyncData "up" under parent "Docs". It then calls uploadFile and collects
 * percent, status and error from each callback. The large-file test fetches the stored blob
 * through a download URL, and decrypts it with AES-GCM from the key, IV and tag in the returned
 * tree. The last test drives FileTransferApi against a local HTTP server to count its retries.
 */
package upload

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.remote.api.FileTransferApi
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.errors.EmptyFileException
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.model.sync.SyncData
import com.quarolia.domain.model.sync.SyncDataStatus
import com.quarolia.domain.model.sync.SyncDataType
import com.quarolia.domain.repository.SyncRepository
import com.quarolia.domain.repository.cloudstorage.CloudStorageRepository
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/** 17.9: a picked file is encrypted, uploaded in parts to the pre-signed URLs and recorded; its blob decrypts back to the same bytes. */
@RunWith(AndroidJUnit4::class)
class CloudUploaderTest : ServerTest() {
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val koinApp get() = GlobalContext.get()
    /**
     * A fresh random locker id for each test instance.
     */
    private val lockerId = UUID.randomUUID().toString()

    @Before
    fun start() {
        runBlocking { StubSession.signedInIdentity(server) }
    }

    private class Report(val percent: Int, val status: SyncDataStatus?, val error: Throwable?)

    /**
     * Gives back uploadFile's result, which is null when the file is refused.
     */
    private fun upload(content: ByteArray, key: ByteArray, iv: ByteArray, reports: MutableList<Report>) = runBlocking {
        val picked = File(app.cacheDir, "note.bin").apply { writeBytes(content) }
        koinApp.get<SyncRepository>().insertSyncData(SyncData("up", parent = "Docs", type = SyncDataType.UPLOAD, status = SyncDataStatus.IN_PROGRESS))
        koinApp.get<UploadApi>().uploadFile(
            lockerId, "up", lockerId, Uri.fromFile(picked).toString(), "note.bin", content.size.toLong(), key, iv,
        ) { _, percent, _, status, error, _ -> reports += Report(percent, status, error) }
    }

    @Test
    fun uploadedFileComesBackDecrypted() = runBlocking {
        // 6,000,000 bytes in a repeating pattern (index × 31 mod 251).
        val content = ByteArray(6_000_000) { (it * 31 % 251).toByte() }
        val key = ByteArray(32) { 7 }
        val iv = ByteArray(12) { 3 }
        val reports = mutableListOf<Report>()
        // Worked: 5 MiB is 5,242,880 of 6,000,000 bytes, 87.38%, reported as 87; the remaining
        // 757,120 bytes bring it to 100.
        val tree = upload(content, key, iv, reports)!!
        // two parts of 5 MiB at most, progress after each
        assertEquals(listOf(87, 100), reports.map { it.percent })
        // The tree path is the queued parent joined with the file name.
        assertEquals("Docs/note.bin", tree.path)
        // Lowercase hex SHA-1 of the plaintext, which the tree stores with a "SHA1:" prefix.
        val sha1 = MessageDigest.getInstance("SHA1").digest(content).joinToString("") { "%02x".format(it) }
        assertEquals("SHA1:$sha1", tree.checksum)

        // The tree's url is exchanged for a download URL for this one blob.
        val url = koinApp.get<CloudStorageRepository>().requestDownloadUrls(lockerId, listOf(tree.url)).single().downloadUrl
        val blob = koinApp.get<FileTransferApi>().downloadFile(url).body()!!.bytes()
        // The stored blob must not be the plaintext.
        assertFalse(blob.contentEquals(content))
        val base64 = koinApp.get<CBase64>()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Key and IV come Base64-encoded from the tree; the GCM tag is 128 bits.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(base64.decode(tree.encKey), "AES"), GCMParameterSpec(128, base64.decode(tree.iv)))
        // JCE's GCM expects the tag after the ciphertext; the blob is stored without it, so
        // tree.tag is appended, and doFinal throws if the tag does not match.
        assertArrayEquals(content, cipher.doFinal(blob + base64.decode(tree.tag)))
        // Quota use counts the plaintext size, 6,000,000.
        assertEquals(content.size.toLong(), koinApp.get<CloudStorageRepository>().getQuota().used)
    }

    /** An empty file is refused before any upload is prepared; nothing is stored. */
    @Test
    fun emptyFileIsRefused() = runBlocking {
        val reports = mutableListOf<Report>()
        // An empty file makes uploadFile give null.
        assertNull(upload(ByteArray(0), ByteArray(32), ByteArray(12), reports))
        // Exactly one callback arrives, carrying EmptyFileException.
        assertTrue(reports.single().error is EmptyFileException)
        assertEquals(0L, koinApp.get<CloudStorageRepository>().getQuota().used)
    }

    /** A transfer request the storage answers with a server error goes out again, three more times at most: a blob that
     *  fails twice comes on the third request; one that keeps failing ends after four with the first error. */
    @Test
    fun failedTransferRequestIsRetriedThreeTimesAtMost() = runBlocking {
        val requests = AtomicInteger()
        val failing = AtomicInteger(2)
        // Port 0 lets the OS choose a free port, read back below from storage.address.
        val storage = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val n = requests.incrementAndGet()
                val body = "blob $n".toByteArray()
                // Requests numbered up to failing get 503, so with failing = 2 the first two fail
                // and the third answers 200 with "blob 3".
                ex.sendResponseHeaders(if (n <= failing.get()) 503 else 200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${storage.address.port}/blob"
            val transfers = koinApp.get<FileTransferApi>()
            assertEquals("blob 3", transfers.downloadFile(url).body()!!.string())

            requests.set(0)
            // From here every request fails.
            failing.set(Int.MAX_VALUE)
            val failed = transfers.downloadFile(url)
            // One first request plus three repeats makes 4.
            assertEquals(4, requests.get())
            // The response handed back is the first failure, code 503 with body "blob 1", not the
            // last one.
            assertEquals(503 to "blob 1", failed.code() to failed.errorBody()!!.string())
        } finally {
            // Stopped in finally with no delay, so a failed assertion does not leave the server
            // running.
            storage.stop(0)
        }
    }
}
