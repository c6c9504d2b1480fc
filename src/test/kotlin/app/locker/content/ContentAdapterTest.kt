/*
 * Draws ContentAdapter's state row in a real RecyclerView inside a themed Robolectric activity and
 * reads the title of the first child. The adapter is set to the STATE view type and shown the
 * empty Shared state, then a network error. Before each read, title idles the main looper and lays
 * out the list.
 */
package app.locker.content

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.domain.errors.CommonType
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.NavHostActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The locker list's states (2.20's empty Shared tab, a failed load): the adapter's state rows as the list draws them. */
@RunWith(AndroidJUnit4::class)
class ContentAdapterTest : AppTest() {
    @Test
    fun emptySharedListAndNetworkErrorShowTheirStates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup runs, so it is in place when the activity
        // is created.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // Both callbacks are no-ops; the test only draws state rows.
        val adapter = ContentAdapter({}, {})
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.viewType = UserListSettings.ViewType.STATE
        fun title(): String {
            shadowOf(Looper.getMainLooper()).idle()
            // The list is measured and laid out by hand at 1080x1920, so the RecyclerView attaches
            // its first row before it is read.
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            // The !! fails the test if the first row has no title_2 view.
            return list.getChildAt(0).findViewById<TextView>(R.id.title_2)!!.text.toString()
        }

        adapter.showEmptySharedState()
        assertEquals(activity.getString(R.string.shared_empty_title), title())

        // Later lists are diffed off the main thread before they are drawn.
        adapter.showErrorState(CommonType.NetworkError)
        // Polls title() until the error text shows; each call idles the looper and lays out the
        // list again.
        NavHostActivity.idleUntil { title() == activity.getString(R.string.state_network_error) }
        assertEquals(activity.getString(R.string.state_network_error), title())
    }
}
