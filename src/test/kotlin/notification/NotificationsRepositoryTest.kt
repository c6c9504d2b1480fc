/*
 * Adds two notifications through the Koin insert use case, marks all of them read, clears one by
 * id, then reads the observed list once to see what is left. The second notification is a copy of
 * the first with only its id and type changed.
 */
package notification

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.usecase.notifications.ClearNotificationUseCase
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.domain.usecase.notifications.ObserveNotificationsDataUseCase
import com.quarolia.domain.usecase.notifications.ReadAllNotificationsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class NotificationsRepositoryTest : AppTest() {
    /** Opening the tab marks every notification read (9.2); removing one leaves the others in the live list (9.5). */
    @Test
    fun readAllThenRemoveOne() = runBlocking {
        // Getting the application first makes sure App has been created before Koin is queried.
        ApplicationProvider.getApplicationContext<App>()
        val insert = GlobalContext.get().get<InsertNotificationUseCase>()
        val invite = Notification("n1", "locker-1", "Photos", "ann@example.org", 1L, NotificationType.ACCESS_INVITE, identityKeyId = "k1")
        insert(invite)
        insert(invite.copy(id = "n2", type = NotificationType.ITEM_ADDED))
        ReadAllNotificationsUseCase()()
        GlobalContext.get().get<ClearNotificationUseCase>()("n1")
        // first() takes the list as it stands after both changes, so the remaining n2 must already
        // carry the read flag set by the read-all step.
        val listed = ObserveNotificationsDataUseCase()().first()
        assertEquals(listOf("n2" to true), listed.map { it.id to it.read })
    }
}
