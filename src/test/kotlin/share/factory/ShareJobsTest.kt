/*
 * Runs the sharing use cases end to end on the stub backend. The owner creates a "Papers" locker
 * in setup, and each test shares it with the receiver, then reads the receiver's pending invites.
 * StubSession.sessions gives each address a token and an unlocked Identity. It is handed a lambda
 * over current, so switching user means changing current and also storing that user's token under
 * the TOKEN preference, which is what signIn does. bobsInvites switches to the receiver and back
 * to the owner, so code after it runs as the owner again.
 */
package share.factory

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.interfaces.cryptography.CBase64
import com.quarolia.domain.interfaces.cryptography.SealedBoxCypher
import com.quarolia.domain.model.identity.Identity
import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.share.EmailStatus
import com.quarolia.domain.model.share.Receiver
import com.quarolia.domain.model.user.RoleType
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.role.ChangeReceiverRoleUseCase
import com.quarolia.domain.usecase.share.AcceptShareInviteUseCase
import com.quarolia.domain.usecase.share.CreateShareUseCase
import com.quarolia.domain.usecase.share.DeclineShareInviteUseCase
import com.quarolia.domain.usecase.share.DeleteShareUseCase
import com.quarolia.domain.usecase.share.IsEmailFormatValidUseCase
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateLockerLinkUseCase
import com.quarolia.domain.usecase.share.pending.GetPendingSharesUseCase
import com.quarolia.feature_share.data.remote.request.link.SelreMexToTemporaryUserRequest
import com.quarolia.feature_share.data.remote.request.link.ShareKeyRequest
import com.quarolia.feature_share.data.remote.request.link.ShareRequest
import com.quarolia.feature_share.data.remote.request.user.TempIdentityParametersRequest
import com.quarolia.feature_share.data.remote.request.user.TempUserKeyRequest
import com.quarolia.stubs.server.Account
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import share.datasource.ShareRemoteDataSource

/**
 * Sharing jobs through the use cases as Koin gives them, Ann sharing with Bob on the stub backend
 * (the unlocked identity and the signed-in user are handed in, as the sign-in screens would leave them).
 */
@RunWith(AndroidJUnit4::class)
class ShareJobsTest : ServerTest(StubServerRule(others = listOf(Account("bob@example.org", id = 2)))) {
    private val koinApp get() = GlobalContext.get()
    /**
     * Maps each address to its session token (first) and unlocked Identity (second).
     */
    private lateinit var sessions: Map<String, Pair<String, Identity>>
    /**
     * Read through the lambda given to StubSession.sessions, so every change made by signIn is
     * seen on the next read.
     */
    private lateinit var current: String
    private lateinit var locker: LockerItem
    private lateinit var root: RootFolderItem

    @Before
    fun start() = runBlocking {
        // Set before sessions are built, so setup and the locker creation run as the owner.
        current = "ann@example.org"
        sessions = StubSession.sessions(server, { current }, "bob@example.org", "ann@example.org")
        // !! fails setup if the remote lockers come back with no root folder.
        root = koinApp.get<GetRemoteLockersUseCase>()().root!!
        // single() also checks that creating the locker answers with exactly one locker.
        locker = koinApp.get<CreateLockerUseCase>()("Papers", root).lockers.single()
    }

    private fun signIn(email: String) {
        current = email
        // getValue throws for an address that has no session.
        koinApp.get<Preferences>().setString("TOKEN", sessions.getValue(email).first)
    }

    /**
     * The owner is signed back in only after the invites are read, so a failing read leaves the
     * receiver signed in.
     */
    private suspend fun bobsInvites() = run { signIn("bob@example.org"); GetPendingSharesUseCase()().also { signIn("ann@example.org") } }

    /**
     * One receiver of the B2C kind, the shared locker, null for the third argument, and the role
     * under test.
     */
    private suspend fun shareWithBob(role: RoleType) =
        koinApp.get<CreateShareUseCase>()(listOf(Receiver(EmailStatus.EmailB2C(), value = "bob@example.org")), locker, null, role)

    // A consumer's lockers are sealed to the identity, so they are shared without the root folder.

    /** 6.2: a locker shared by e-mail as viewer reaches Bob as an invite to that locker with that role. */
    @Test
    fun lockerSharedByEmailReachesReceiver() = runBlocking {
        shareWithBob(RoleType.VIEWER)
        val invite = bobsInvites().single()
        assertEquals(locker.id, invite.itemId)
        // A viewer share arrives with the single ACL "readonly".
        assertEquals(listOf("readonly"), invite.acls)
        assertEquals("ann@example.org", invite.email)
    }

    /** 6.2: a malformed address is refused before anything is sent. */
    @Test
    fun malformedAddressIsRefused() {
        val valid = koinApp.get<IsEmailFormatValidUseCase>()
        assertTrue(valid("bob@example.org"))
        // Rejected for having no dot in the domain part; the next address is rejected for a space
        // instead of @.
        assertFalse(valid("bob@example"))
        assertFalse(valid("bob example.org"))
    }

    /** 6.4: the owner makes the viewer an editor. */
    @Test
    fun receiverRoleIsChanged() = runBlocking {
        shareWithBob(RoleType.VIEWER)
        // The receiver's first identity key identifies him to the role change.
        val bobKey = sessions.getValue("bob@example.org").second.keys.first().identityKeyId
        koinApp.get<ChangeReceiverRoleUseCase>()(locker, SharedReceiver("bob@example.org", isOwner = false, identityKeyId = bobKey), RoleType.EDITOR)
        // After the change to editor, the same invite carries "user" instead of "readonly".
        assertEquals(listOf("user"), bobsInvites().single().acls)
    }

    /** 6.5: removing Bob's access withdraws the share. */
    @Test
    fun accessIsRemoved() = runBlocking {
        shareWithBob(RoleType.EDITOR)
        DeleteShareUseCase()(listOf("bob@example.org"), locker)
        // Removing the receiver leaves no pending invite at all.
        assertEquals(emptyList<Any>(), bobsInvites())
    }

    /** 6.14: Bob accepts one invite and declines another; both leave his list of invites. */
    @Test
    fun invitesAreAcceptedAndDeclined() = runBlocking {
        shareWithBob(RoleType.VIEWER)
        // The second locker is picked by title instead of by position in the returned list.
        val other = koinApp.get<CreateLockerUseCase>()("Taxes", root).lockers.first { it.title == "Taxes" }
        koinApp.get<CreateShareUseCase>()(listOf(Receiver(EmailStatus.EmailB2C(), value = "bob@example.org")), other, null, RoleType.VIEWER)
        // Read first because bobsInvites ends signed in as the owner; the receiver is signed in
        // again on the next line to answer.
        val invites = bobsInvites()
        signIn("bob@example.org")
        // Each invite is matched to its locker by itemId, and its identityKeyId goes along with
        // the answer.
        AcceptShareInviteUseCase()(locker.id, invites.first { it.itemId == locker.id }.identityKeyId)
        DeclineShareInviteUseCase()(other.id, invites.first { it.itemId == other.id }.identityKeyId)
        // Called directly while the receiver is signed in, so an accepted or declined invite is no
        // longer pending.
        assertEquals(emptyList<Any>(), GetPendingSharesUseCase()())
    }

    /** 6.8-6.10: a locker link, its sealed code and salt read back as the link and security code, then deleted. */
    @Test
    fun lockerLinkIsReadBackThenDeleted() = runBlocking {
        val ann = sessions.getValue("ann@example.org").second
        val base64 = koinApp.get<CBase64>()
        // A 32-byte secret holding the bytes 0 through 31.
        val secret = ByteArray(32) { it.toByte() }
        // The plaintext is secret, ";" and the security code, sealed with the Ed25519 box to the
        // owner's first public key; the link use case has to split it back into these two parts.
        val sealed = koinApp.get<SealedBoxCypher>(named("Ed25519")).encrypt(secret + ";".toByteArray() + "Ab3dE9".toByteArray(), ann.keys.first().publicKey)
        // Only the sealed blob is checked below; the key and share fields are fixed strings.
        val request = SelreMexToTemporaryUserRequest(
            TempUserKeyRequest("key-1", "pub", "priv", "sig", "dek", "1"),
            TempIdentityParametersRequest(1, "2030-01-01T00:00:00Z", "auth", base64.encodeToString(sealed)),
            ShareRequest(locker.id, ann.keys.first().identityKeyId, "ann@example.org", ShareKeyRequest("key-1", "k", "s", "s", "dek", "1")),
        )
        // The temporary user is created through the data source, with no use case in between.
        val created = koinApp.get<ShareRemoteDataSource>().createTemporaryUser(request, "1700000000")
        val link = koinApp.get<GetGenerateLockerLinkUseCase>()(locker.id)!!
        // Worked through: the fragment is the URL-safe Base64 of bytes 0–31, the part before ";",
        // while "Ab3dE9" comes back as the security code.
        assertEquals("https://cloud.vaultapp.example/share/receiver/locker/unlock#${base64.encodeToUrlSafe(secret)}", link.link)
        assertEquals("Ab3dE9", link.securityCode)
        assertEquals(created.identityId, link.identityId)
        koinApp.get<DeleteGeneratedLinkUseCase>()(created.identityId)
        // After deletion the locker has no generated link, so the use case gives null.
        assertNull(koinApp.get<GetGenerateLockerLinkUseCase>()(locker.id))
    }
}
