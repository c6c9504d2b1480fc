package com.quarolia.android.encrypt.cloud

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import navigator.AppNavigator
import com.quarolia.domain.interfaces.ActivityHelper
import java.lang.reflect.Proxy
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

/** Hosts the app's nav graph as MainActivity does (a NavHostFragment handed to the AppNavigator);
 *  MainActivity itself needs the whole home area. The screens that call their activity's
 *  [ActivityHelper] (the lock screen's notification-permission check) find one that does nothing but grant a permission asked for. */
class NavHostActivity : AppCompatActivity(), ActivityHelper by QuietHelper {
    lateinit var host: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // The host sits in its own container, as in MainActivity's layout (a snackbar looks for the content view above it).
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        host = NavHostFragment.create(R.navigation.nav_graph)
        supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        GlobalContext.get().get<AppNavigator>().setup(host.navController)
    }

    override fun onBackPressed() = super<AppCompatActivity>.onBackPressed()

    companion object {
        /** MainActivity's ActivityHelper part for screens hosted in tests: does nothing but grant a permission asked for. */
        val QuietHelper = Proxy.newProxyInstance(ActivityHelper::class.java.classLoader, arrayOf(ActivityHelper::class.java)) { _, m, args ->
            if (m.name == "checkPermission") @Suppress("UNCHECKED_CAST") (args[0] as () -> Unit)()
            null
        } as ActivityHelper

        /** Starts the host and lets the splash lead on first (to the login or lock screen), so that a test's own navigation comes after it. */
        fun start(): NavHostActivity = Robolectric.buildActivity(NavHostActivity::class.java).setup().get().also { activity ->
            idleUntil { activity.host.navController.currentDestination?.id != R.id.splashFragment }
        }

        /** Runs the main looper until [done] holds (the view models' calls run off the main thread), for 15 s at most:
         *  a loaded machine may take that long. */
        fun idleUntil(done: () -> Boolean) {
            repeat(600) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(25)
            }
        }

        /** Runs the main looper until [done] holds, failing after [millis] (15 s) with what [state] then tells. */
        fun awaitUntil(state: () -> Any? = { null }, millis: Long = 15_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (!done()) {
                check(System.currentTimeMillis() < end) { "never reached: ${state()}" }
                idleUntil { true }
                Thread.sleep(10)
            }
        }
    }
}
