package app.keychain.data

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.KeychainRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class KeychainRepositoryTest : ServerTest() {
    /** The user's keychain is read from the server, and the identity's recovery code opens it. */
    @Test
    fun recoveryCodeOpensRemoteKeychain() = runBlocking {
        val identity = StubSession.signedInIdentity(server)
        val repository = GlobalContext.get().get<KeychainRepository>()
        val keychain = repository.keychainValidateRecoveryCode(repository.getRemoteKeychain()!!, StubSession.RECOVERY_CODE)
        assertArrayEquals(identity.keys.first().publicKey, keychain.publicKey)
    }

    /** A new account has no keychain yet: the splash and the recovery read that as null (§13.1). */
    @Test
    fun newAccountHasNoRemoteKeychain() = runBlocking {
        StubSession.signIn(server)
        assertNull(GlobalContext.get().get<KeychainRepository>().getRemoteKeychain())
    }
}
