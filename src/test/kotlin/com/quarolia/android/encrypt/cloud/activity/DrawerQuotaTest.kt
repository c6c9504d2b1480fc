package com.quarolia.android.encrypt.cloud.activity

import android.os.Looper
import com.quarolia.domain.usecase.lockers.GetRemoteLockersUseCase
import android.text.format.Formatter
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.repository.IdentityRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** 2.27: on My lockers, opening the drawer shows the account's storage quota as the server reports it, and the account's e-mail. */
@RunWith(AndroidJUnit4::class)
class DrawerQuotaTest : ServerTest() {
    @Test
    fun openingTheDrawerShowsTheQuota() {
        runBlocking {
            val ann = StubSession.signedInIdentity(stub.server)
            GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
            GlobalContext.get().get<GetRemoteLockersUseCase>()()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.myLockerFragment, null, navOptions { popUpTo(R.id.splashFragment) { inclusive = true } })
        NavHostActivity.idleUntil { host.navController.currentDestination?.id == R.id.myLockerFragment }

        // The home toolbar's drawer button; the drawer then slides open, frame by frame as drawing moves it on a device.
        activity.openDrawer()
        val drawer = activity.binding.drawerLayout
        NavHostActivity.awaitUntil({ drawer.isDrawerOpen(GravityCompat.START) }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            drawer.computeScroll()
            drawer.isDrawerOpen(GravityCompat.START)
        }
        val expected = "${Formatter.formatShortFileSize(activity, 0)} / ${Formatter.formatShortFileSize(activity, 5L shl 30)}"
        NavHostActivity.idleUntil { activity.binding.storageInfo.usageText.text.toString() == expected }
        assertEquals(expected, activity.binding.storageInfo.usageText.text.toString())
        NavHostActivity.idleUntil { activity.binding.nordAccount.nameText.text.toString() == "ann@example.org" }
        assertEquals("ann@example.org", activity.binding.nordAccount.nameText.text.toString())
        // Its entries have their room below the account and storage boxes (they scroll on a short screen).
        assertTrue(activity.binding.settingsItem.height > 0)
    }
}
