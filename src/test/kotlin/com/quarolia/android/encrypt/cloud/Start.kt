package com.quarolia.android.encrypt.cloud

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the app under Robolectric with stubs/server up, as the system would
 * start it (App, then the navigation graph from its start destination, the splash), and prints what the
 * screen shows; saves a PNG under target/. Not a test (surefire only picks it when named with -Dtest=Start).
 * MainActivity is not in the build yet: the graph is hosted as MainActivity hosts it (NavHostActivity).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @Test
    fun start() {
        val server = StubServer.start(account = Account("ann@example.org"))
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        try {
            val app = ApplicationProvider.getApplicationContext<App>()
            println("START: ${app.javaClass.simpleName} started against ${server.baseUrl}")
            val activity = NavHostActivity.start()
            val nav = activity.host.navController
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
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
