package app.share.link

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.signInUnlocked
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.usecase.links.GetBaseLinkUrlUseCase
import com.quarolia.domain.usecase.share.links.DeleteGeneratedLinkUseCase
import com.quarolia.domain.usecase.share.links.GetGenerateFileLinkUseCase
import com.quarolia.domain.usecase.share.links.ShareFileViaLinkUseCase
import com.quarolia.domain.usecase.share.links.RequestFilesUseCase
import com.quarolia.domain.usecase.share.links.SelreMexViaLinkUseCase
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import kotlinx.coroutines.runBlocking
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.enums.ActionState.Companion.mapToActionState
import com.quarolia.domain.usecase.premium.CheckPremiumUserUseCase
import com.quarolia.domain.usecase.premium.IsUserPremiumUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.util.UUID

/** The rules the link jobs rest on: a link made on the server is read back with its code from the sealed link data, and deleted;
 *  a free account gets the request-files premium gate. */
@RunWith(AndroidJUnit4::class)
class ShareLinksTest : ServerTest() {
    @Before
    fun signIn() = signInUnlocked(stub.server)

    private val file = FileItem(id = "f-1", title = "report.pdf", modtime = "", path = "docs/report.pdf", size = 4, fileSize = "4 B",
        url = UUID.randomUUID().toString())

    @Test
    fun fileLinkIsMadeReadBackAndDeleted() = runBlocking {
        val koin = GlobalContext.get()
        val link = ShareFileViaLinkUseCase()(file, UUID.randomUUID().toString())
        val base = koin.get<GetBaseLinkUrlUseCase>()()
        assertTrue(link.link, link.link.startsWith("$base/share/receiver/file/unlock#"))
        // Six characters from the alphabet without look-alikes (0, O, I, l).
        assertTrue(link.securityCode, Regex("[1-9A-HJ-NP-Za-km-z]{6}").matches(link.securityCode))
        val stored = koin.get<GetGenerateFileLinkUseCase>()(file.url)!!
        assertEquals(link.link to link.securityCode, stored.link to stored.securityCode)
        koin.get<DeleteGeneratedLinkUseCase>()(link.identityId!!)
        // An object without a link has none (the screens then offer to make one), rather than an error.
        assertNull(koin.get<GetGenerateFileLinkUseCase>()(file.url))
    }

    /** The locker and request-files links, whose codes come from their own generators, have the same form. */
    @Test
    fun lockerAndRequestLinksHaveTheirForm() = runBlocking {
        val koin = GlobalContext.get()
        val root = koin.get<GetRemoteLockersUseCase>()().root!!
        val papers = koin.get<CreateLockerUseCase>()("Papers", root).lockers.single()
        val base = koin.get<GetBaseLinkUrlUseCase>()()
        for ((kind, link) in listOf("locker" to SelreMexViaLinkUseCase()(papers, root), "request" to koin.get<RequestFilesUseCase>()(papers))) {
            assertTrue(link.link, link.link.startsWith("$base/share/receiver/$kind/unlock#"))
            assertTrue(link.securityCode, Regex("[1-9A-HJ-NP-Za-km-z]{6}").matches(link.securityCode))
        }
    }

    @Test
    fun freeAccountGetsThePremiumGateForRequestFiles() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<CheckPremiumUserUseCase>()()
        val premium = koin.get<IsUserPremiumUseCase>()()
        assertFalse(premium)
        // The server's "available" becomes the go-premium state.
        assertEquals(ActionState.PREMIUM, ActionState.AVAILABLE.value.mapToActionState(premium))
    }
}
