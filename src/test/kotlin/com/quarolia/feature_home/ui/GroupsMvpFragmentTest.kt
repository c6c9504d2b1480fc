/*
 * Signs in against the stub server and runs the current-user use case that Koin provides, so the
 * user is stored. It then adds the groups fragment to a fresh activity and waits until the toolbar
 * title shows the signed-in account.
 */
package com.quarolia.feature_home.ui

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The groups screen opens for the signed-in user: its view model, as Koin builds it, reads the user kept on sign-in. */
@RunWith(AndroidJUnit4::class)
class GroupsMvpFragmentTest : ServerTest() {
    @Test
    fun groupsScreenNamesTheSignedInUser() {
        StubSession.signIn(server)
        // This runs to completion before the fragment exists, so the user is already stored when
        // the fragment's view model reads it.
        runBlocking { GlobalContext.get().get<GetRemoteCurrentUserUseCase>()() }
        val activity = NavHostActivity.start()
        val fragment = GroupsMvpFragment()
        // commitNow attaches the fragment synchronously, so its toolbar exists before the wait
        // begins polling it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        NavHostActivity.idleUntil { fragment.toolbar.title == "ann@example.org" }
        assertEquals("ann@example.org", fragment.toolbar.title)
    }
}
