/*
 * Builds a bare themed AppCompatActivity under Robolectric and exercises, one at a time, the
 * pieces MainActivity puts together. These are the item popup and its click handler, the main
 * layout with its drawer and logout dialog, the confirmation dialog factory, the permission
 * manager with its result callback, and a lifecycle subscription. Each test wires the pieces
 * itself, with callbacks that record into local lists or counters. It then drives clicks or
 * lifecycle moves and idles the main looper so posted work runs before the assertions.
 */
package mainscreen

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actionmenu.ActionItem
import app.actionmenu.createPopupMenu
import app.dialogs.DialogContent
import app.dialogs.DialogFactory
import app.permission.PermissionManager
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.R
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.quarolia.android.encrypt.cloud.activity.NameCallbackAdapter
import com.quarolia.android.encrypt.cloud.activity.ShowErrorDialogAction
import com.quarolia.android.encrypt.cloud.activity.trashBinText
import com.quarolia.android.encrypt.cloud.databinding.ActivityMainBinding
import drawer.DrawerClickListener
import org.robolectric.shadows.ShadowDialog
import menu.MenuItemClickHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import permissions.PermissionResultCallback
import tbmanager.TBManager

/** The rules under MainActivity's jobs that stand without it: popup menu, root warning dialog, permissions, lifecycle events. */
@RunWith(AndroidJUnit4::class)
class MainScreenRulesTest : AppTest() {
    /**
     * The theme is set on the built but not yet created activity, because setup runs creation and
     * the theme has to be in place by then.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Quarolia)
        return controller.setup().get()
    }

    /** The item popup (as showMenuPopUp builds it): Download only for an item with files; a tap hands on the row's action, an unavailable row does nothing. */
    @Test
    fun popupMenuRowsHandOnTheirActions() {
        val activity = activity()
        val clicked = mutableListOf<String?>()
        fun popup(containsAnyFile: Boolean, uploadInProgress: Boolean): q.J_2 {
            // listOfNotNull drops the download entry when downloadActionItem gives null, which
            // moves every later row up one position.
            val actions = listOfNotNull(downloadActionItem(containsAnyFile), ActionItem.Rename, ActionItem.Details, ActionItem.Delete(uploadInProgress))
            // Rows and handler are built from the same action list, so a row's position picks the
            // action at that same index.
            val items = actions.map { Triple(activity.getString(it.titleResId), it.iconResId, it.state) }
            return createPopupMenu(View(activity), ArrayList(items), null, MenuItemClickHandler(4, NameCallbackAdapter { clicked += it }, actions))
        }

        // Worked positions: without files the rows are Rename, Details and Delete. Row 0 records
        // RENAME, and row 2 is Delete during an upload, which records nothing. With files, row 0
        // is Download, so the list ends as RENAME then DOWNLOAD.
        val withoutFiles = popup(containsAnyFile = false, uploadInProgress = true)
        withoutFiles.y!!.onItemClick(null, null, 0, 0)
        withoutFiles.y!!.onItemClick(null, null, 2, 0)
        popup(containsAnyFile = true, uploadInProgress = false).y!!.onItemClick(null, null, 0, 0)

        assertEquals(listOf("RENAME", "DOWNLOAD"), clicked)
    }

    /** The main layout holds every view its binding checks; a drawer entry closes the drawer first, and logging out from the header asks before it runs. */
    @Test
    fun drawerLogoutAsksFirst() {
        val activity = activity()
        val binding = ActivityMainBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // Idling runs the layout work posted by setContentView before any visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.trashBinText.visibility)
        var loggedOut = false
        // The logout lambda only sets loggedOut, so the flag shows exactly when the action ran.
        binding.headerLabel.setOnClickListener(DrawerClickListener(binding.drawerLayout, ShowErrorDialogAction(binding) { loggedOut = true }))

        // Passing false opens the drawer without animation, so it is open at once.
        binding.drawerLayout.openDrawer(GravityCompat.START, false)
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val drawerStates = mutableListOf<Int>()
        // The listener is added after opening, so only states caused by the header click are
        // recorded.
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { drawerStates += newState }
        })
        binding.headerLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one settling state shows the click started closing the drawer, while the logout
        // still waits on the dialog.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), drawerStates)
        assertFalse(loggedOut)

        // The latest dialog is the one the click raised. Its third row carries the title, and its
        // confirm button is what finally runs the logout.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.dialog_ups_title), dialog.findViewById<android.widget.TextView>(R.id.third_row)!!.text)
        dialog.findViewById<View>(R.id.confirm_button)!!.performClick()
        assertTrue(loggedOut)
    }

    /** The root warning's dialog shows the "don't show again" box and reports it; other confirmations have none. */
    @Test
    fun confirmationDialogOffersNotShowAgainOnlyWhenAsked() {
        val activity = activity()
        val content = DialogContent.ConfirmationContent("Rooted", "Less safe", R.string.generic_finish, R.string.generic_continue)
        val notShowAgain = mutableListOf<Boolean>()
        var confirmed = false

        // Passing true asks for the check box. The first callback receives the box's state and the
        // second runs on confirm.
        val dialog = DialogFactory.showDialog(activity, content, true, { notShowAgain += it }, { confirmed = true })
        val box = dialog.findViewById<CheckBox>(R.id.check_box)!!
        assertEquals(View.VISIBLE, box.visibility)
        box.performClick()
        dialog.findViewById<View>(R.id.confirm_button)!!.performClick()
        assertEquals(listOf(true), notShowAgain)
        assertTrue(confirmed)
        // Confirming also dismisses the dialog.
        assertFalse(dialog.isShowing)

        // Called without the flag and callbacks, the factory leaves the box hidden.
        val plain = DialogFactory.showDialog(activity, content)
        assertEquals(View.GONE, plain.findViewById<CheckBox>(R.id.check_box)!!.visibility)
    }

    /** Storage needs no permission from Android 10; a request's answer is remembered, and only a full grant runs the waiting action. */
    @Test
    fun permissionAnswersAreRememberedAndOnlyAGrantRunsTheAction() {
        val activity = activity()
        val koin = GlobalContext.get()
        val manager = PermissionManager(activity, koin.get(), koin.get())
        // The prefs are replaced with a named store, so the remembered answers are read back from
        // a known place.
        manager.prefs = activity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE)
        var runs = 0
        // On the SDK this runs with, storage needs no request, so the action runs at once and the
        // rationale lambda must never be called.
        manager.checkAndRequest({ runs++ }) { error("no rationale on this Android version") }
        assertEquals(1, runs)

        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        manager.onGranted = { runs++ }
        // A denial leaves runs at 1, stores true under the permission's name and clears onGranted.
        // That is why onGranted is set again before the next result.
        PermissionResultCallback(manager).onActivityResult(mapOf(permission to false))
        assertEquals(1, runs)
        assertTrue(manager.prefs.getBoolean(permission, false))
        assertNull(manager.onGranted)

        manager.onGranted = { runs++ }
        PermissionResultCallback(manager).onActivityResult(mapOf(permission to true))
        // A grant runs the waiting action, taking runs from 1 to 2.
        assertEquals(2, runs)
    }

    /** A bound subscription follows the activity: start and stop callbacks, and lifecycle events only while started. */
    @Test
    fun subscriptionDeliversEventsWhileStarted() {
        // The activity is only created here, so bind and observe are attached before it starts.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        var starts = 0
        var stops = 0
        val events = mutableListOf<Lifecycle.Event>()
        val subscription = TBManager().subscribe(ActivityEventSource(activity))
        subscription.bind(activity, { starts++ }, { stops++ })
        subscription.observe { events += it }

        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, starts)
        assertTrue(Lifecycle.Event.ON_RESUME in events)

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        // Events are cleared after stop, so anything left afterwards was delivered during destroy.
        events.clear()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, stops)
        // No ON_DESTROY is delivered because the activity is no longer started, while the stop
        // callback has fired exactly once by the end.
        assertFalse(Lifecycle.Event.ON_DESTROY in events)
    }
}
