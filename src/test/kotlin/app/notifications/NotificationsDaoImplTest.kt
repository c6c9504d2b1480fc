/*
 * Checks the notifications DAO from the app's Koin context. Two notifications for the same locker
 * are stored, and one is read back by that locker's id and compared whole. After readAll, the
 * first list the flow emits must show both as read.
 */
package app.notifications

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.domain.dao.NotificationsDao
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

@RunWith(AndroidJUnit4::class)
class NotificationsDaoImplTest : AppTest() {
    /** Stored notifications come back as sent; read-all marks every one read, as the observed list shows. */
    @Test
    fun readAllMarksEveryNotificationRead() = runBlocking {
        ApplicationProvider.getApplicationContext<App>()
        val dao = GlobalContext.get().get<NotificationsDao>()
        val invite = Notification("n1", "locker-1", "Photos", "ann@example.org", 1L, NotificationType.ACCESS_INVITE, identityKeyId = "k1")
        dao.insertNotification(invite)
        // copy keeps locker-1 and every other field, so the two rows share a locker id and differ
        // only in id and type.
        dao.insertNotification(invite.copy(id = "n2", type = NotificationType.ITEM_ADDED))
        // getNotification lists the notifications for locker-1; the one picked by id n1 must equal
        // the inserted one field for field.
        assertEquals(invite, dao.getNotification("locker-1").first { it.id == "n1" })
        dao.readAll()
        // first() takes the flow's first emission after readAll, and listOf(true, true) also
        // requires exactly two rows.
        assertEquals(listOf(true, true), dao.getAllNotificationsFlow().first().map { it.read })
    }
}
