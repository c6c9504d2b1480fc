package com.quarolia.feature_organization.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** §15.1 + §15.2 on the invitation screen, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class OrganizationInvitationFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule()

    /** The pending invitation is listed; joining needs the terms accepted, then joins on the server and goes home. */
    @Test
    fun acceptingTheInvitationJoinsTheOrganization() {
        val activity = NavHostActivity.start()
        val nav = activity.host.navController
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        runBlocking {
            GlobalContext.get().get<IdentityDao>().insertIdentity(StubSession.signedInIdentity(stub.server))
            stub.server.invite("ann@example.org", "acme")
            GetRemoteCurrentUserUseCase()()
        }
        activity.runOnUiThread { nav.navigate(R.id.action_lock_to_organization_invitation) }
        val list = { activity.requireViewById<RecyclerView>(R.id.recycler_view) }
        NavHostActivity.idleUntil { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        assertEquals("acme", list().getChildAt(0).requireViewById<TextView>(R.id.name_text).text.toString())
        val join = list().getChildAt(0).requireViewById<View>(R.id.action_button)
        assertFalse(join.isEnabled)

        activity.requireViewById<View>(R.id.checkBox).performClick()
        NavHostActivity.idleUntil { list().getChildAt(0).requireViewById<View>(R.id.action_button).isEnabled }
        list().getChildAt(0).requireViewById<View>(R.id.action_button).performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
        val user = runBlocking { GetRemoteCurrentUserUseCase()() }
        assertTrue(user.organizationInvites.isEmpty())
        assertEquals("acme", user.organizationUser?.organization?.uuid)
    }
}
