/*
 * Checks the identity use cases against the stub server that ServerTest provides. Each test signs
 * in a stub identity, creates an identity for its id with a master password and a fixed 16-byte
 * array, and then fetches that identity back from the server. One test unlocks the fetched
 * identity and compares its master key with the locally stored one. The other expects a wrong
 * password to be refused.
 */
package app.identity3

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.errors.UnlockException
import com.quarolia.domain.usecase.identity.CreateIdentityUseCase
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.domain.usecase.identity.IdentityUnlockUseCase
import com.quarolia.domain.usecase.identity.IdentityValidatePasswordUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class IdentityRepositoryImplTest : ServerTest() {
    /** §13.2 then §1.8: an identity created with a master password comes back from the server and unlocks with it. */
    @Test
    fun createdIdentityUnlocksWithItsMasterPassword() = runBlocking<Unit> {
        // Only the id of the signed-in stub identity is used, so the create call below writes the
        // identity that this test reads back.
        val id = StubSession.signedInIdentity(server).identityId
        CreateIdentityUseCase()("master".toByteArray(), ByteArray(16) { 7 }, id, "RECOVERY")
        // The !! fails the test with a NullPointerException if the server returns no identity,
        // before any unlock is tried.
        val remote = GetRemoteIdentityUseCase()()!!
        val unlocked = IdentityUnlockUseCase()(remote, "master".toByteArray())
        // The unlocked master key must match, byte for byte, the one GetLocalIdentityUseCase
        // returns after creation.
        assertArrayEquals(unlocked.masterKey, GetLocalIdentityUseCase()().masterKey)
    }

    /** §1.8: a wrong master password is refused with UnlockException, which the lock screen reports as UnlockError. */
    @Test
    fun wrongMasterPasswordIsRefused() = runBlocking<Unit> {
        val id = StubSession.signedInIdentity(server).identityId
        CreateIdentityUseCase()("master".toByteArray(), ByteArray(16) { 7 }, id, "RECOVERY")
        val remote = GetRemoteIdentityUseCase()()!!
        // assertThrows passes only when an UnlockException or a subclass of it is thrown; any
        // other exception, or none, fails the test.
        assertThrows(UnlockException::class.java) { IdentityValidatePasswordUseCase()(remote, "wrong".toByteArray()) }
    }
}
