/*
 * Checks that a group notice saying access to a group was removed can be dismissed from its row on
 * the notifications screen. After the tap, the screen shows its empty state and a line confirming
 * the removal, and the repository no longer holds the notice. The notice is inserted through the
 * use case before the screen starts, so the screen reads it on its first load.
 */
package com.quarolia.feature_notifications.view

import android.widget.Button
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.actionsheets.descendants
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.repository.NotificationsRepository
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** 8.12: a group's notices on the notifications screen. Removed from the group "Team", the row's action takes the group's
 *  lockers away (RemoveAllSharedLockersByGroupUseCase, which as written clears the notice) and says so. */
@RunWith(AndroidJUnit4::class)
class GroupNotificationsTest : ServerTest() {
    @Test
    fun accessToAGroupRemovedIsClearedFromItsRow() = runBlocking<Unit> {
        val ann = StubSession.signedInIdentity(stub.server)
        // The notice is tied to the signed-in identity's first key.
        val kid = ann.keys.first().identityKeyId
        GlobalContext.get().get<InsertNotificationUseCase>()(Notification("n-g", "g-1", "Team", "bob@example.org", 100L,
            NotificationType.ACCESS_TO_GROUP_REMOVED, identityKeyId = kid, fromGroup = true, targetGroup = "Team"))
        val activity = Robolectric.buildActivity(HelperActivity::class.java).setup().get()
        // Rebuilt on each call, so every check reads the views shown at that moment, not a
        // snapshot.
        val texts = { activity.window.decorView.descendants().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() } }
        NavHostActivity.idleUntil { texts().contains("Removed from group Team") }

        // single throws unless exactly one shown button reads Dismiss, so a second row would fail
        // the test here.
        activity.window.decorView.descendants().filterIsInstance<Button>().single { it.isShown && it.text == "Dismiss" }.performClick()
        NavHostActivity.idleUntil { texts().contains("You have no notifications yet.") }
        // The list of texts is the failure message, so a missing line shows what was on screen
        // instead.
        assertTrue(texts().toString(), texts().contains("Access to the group's lockers was removed"))
        assertTrue(GlobalContext.get().get<NotificationsRepository>().getNotification("n-g").isEmpty())
    }
}
