/*
 * Puts the forced-update fragment into a started host activity, then checks both buttons. Update
 * must start a view intent for the store page of the app's own package. Dismiss must leave a
 * ForceUpdateDialogFragment among the activity's fragments.
 */
package com.quarolia.feature_update.ui

import android.content.Intent
import android.net.Uri
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.feature_update.R
import com.quarolia.ui.customview.ProgressButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ForceUpdateTest : AppTest() {
    /** 16.3: the forced-update screen sends Update to the app's store page; dismissing keeps the app blocked behind a dialog. */
    @Test
    fun updateOpensTheStoreAndDismissShowsTheDialog() {
        val activity = NavHostActivity.start()
        // commitNow attaches the fragment at once, so its buttons can be found on the next line.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, ForceUpdateFragment()).commitNow()

        val update = activity.findViewById<ProgressButton>(R.id.update_button)!!
        update.performClick()
        // Robolectric only records the intent here and launches nothing, so the test reads the
        // intent back to check its action and target.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), started.data)

        activity.findViewById<android.view.View>(R.id.dismiss_button)!!.performClick()
        // Applies any transaction the dismiss click queued, so the fragment list below includes
        // the dialog.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.any { it is ForceUpdateDialogFragment })
    }
}
