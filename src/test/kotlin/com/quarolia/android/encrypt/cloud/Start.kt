package com.quarolia.android.encrypt.cloud

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the app under Robolectric with stubs/server up, as the system would
 * start it (App, then the launcher activity from the manifest's launcher intent, whose nav graph starts at
 * the splash), and prints what the screen shows once the start flow has landed; saves a PNG under target/.
 * Not a test (surefire only picks it when named with -Dtest=Start). While the launcher activity
 * (MainActivity) is not in the build, the graph is hosted as it hosts it (NavHostActivity).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTest() {
    @Test
    fun start() {
        val server = StubServer.start(account = Account("ann@example.org"))
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        try {
            val app = ApplicationProvider.getApplicationContext<App>()
            println("START: ${app.javaClass.simpleName} started against ${server.baseUrl}")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val launcher = runCatching { Class.forName(launch.component!!.className).asSubclass(Activity::class.java) }.getOrNull()
            val activity =
                if (launcher != null) {
                    println("START: launcher activity ${launcher.simpleName}")
                    Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
                } else {
                    println("START: launcher activity ${launch.component!!.className} is not in the build; the graph is hosted by NavHostActivity")
                    NavHostActivity.start()
                }
            val nav = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
            NavHostActivity.idleUntil { nav.currentDestination?.id != R.id.splashFragment }
            println("START: screen ${nav.currentDestination?.label ?: activity.resources.getResourceEntryName(nav.currentDestination!!.id)}")
            val root = activity.window.decorView
            texts(root).forEach { println("START:   $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/start.png").apply { parentFile!!.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("START: screenshot ${out.absolutePath}")
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
