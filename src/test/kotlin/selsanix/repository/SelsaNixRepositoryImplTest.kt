package selsanix.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.model.locker.toFolderItem
import com.quarolia.domain.usecase.foldersfiles.CreateFolderUseCase
import com.quarolia.domain.usecase.foldersfiles.RenameItemUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import java.lang.reflect.Proxy

@RunWith(AndroidJUnit4::class)
class SelsaNixRepositoryImplTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var server: StubServer
    private val koinApp get() = GlobalContext.get()

    @Before
    fun startServer() {
        server = StubServer.start(account = Account("ann@example.org"))
        ApiHosts.apiUrl = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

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

    /** The identity the repository works with: the session's, as unlocked. */
    private fun unlocked(identity: Identity) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(IdentityRepository::class.java)
    ) { _, method, _ -> if (method.name == "getLocalIdentity") identity else throw NotImplementedError(method.name) } as IdentityRepository
}
