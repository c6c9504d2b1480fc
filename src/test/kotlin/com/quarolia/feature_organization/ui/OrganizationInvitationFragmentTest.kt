/*
 * Tests the organization invitation screen against the stub server. The invited helper starts the
 * app and waits for the login screen. It then stores a signed-in identity, has the server invite
 * the user to each given organization and fetches the current user, all before navigating to the
 * invitation screen. That order puts the invites on the server before the screen opens. Each test
 * then acts on the screen and checks the result through the server, the navigation or the activity
 * the screen started.
 */
package com.quarolia.feature_organization.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.domain.dao.IdentityDao
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.ServerTest
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.usecase.token.GetRemoteCurrentUserUseCase
import kotlinx.coroutines.runBlocking
import android.text.Spanned
import android.text.style.ClickableSpan
import com.quarolia.domain.interfaces.Preferences
import com.quarolia.domain.usecase.legal.GetPrivacyPolicyLinkUseCase
import com.quarolia.domain.usecase.legal.GetTermsOfServiceLinkUseCase
import com.quarolia.ui.customview.TermsOfServiceView
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** §15.1 + §15.2 on the invitation screen, against stubs/server. */
@RunWith(AndroidJUnit4::class)
class OrganizationInvitationFragmentTest : ServerTest() {
    /** Signed in with [organizations]' invitations pending, the app on the invitation screen as the lock screen opens it. */
    private fun invited(vararg organizations: String): NavHostActivity {
        val activity = NavHostActivity.start()
        val nav = activity.host.navController
        // The identity is stored only after the login screen shows.
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.loginFragment }
        runBlocking {
            GlobalContext.get().get<IdentityDao>().insertIdentity(StubSession.signedInIdentity(stub.server))
            // Each name becomes a pending invite for the same account.
            organizations.forEach { stub.server.invite("ann@example.org", it) }
            GetRemoteCurrentUserUseCase()()
        }
        // Navigation must run on the UI thread.
        activity.runOnUiThread { nav.navigate(R.id.action_lock_to_organization_invitation) }
        // Waits for one row per organization; with no organizations given, zero rows match at
        // once.
        NavHostActivity.idleUntil { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) == organizations.size }
        return activity
    }

    /** The pending invitation is listed; joining needs the terms accepted, then joins on the server and goes home. */
    @Test
    fun acceptingTheInvitationJoinsTheOrganization() {
        val activity = invited("acme")
        val nav = activity.host.navController
        // Looks up the list on each call instead of holding on to a view.
        val list = { activity.requireViewById<RecyclerView>(R.id.recycler_view) }
        assertEquals("acme", list().getChildAt(0).requireViewById<TextView>(R.id.name_text).text.toString())
        val join = list().getChildAt(0).requireViewById<View>(R.id.action_button)
        // Join stays disabled until the terms checkbox is ticked.
        assertFalse(join.isEnabled)

        activity.requireViewById<View>(R.id.checkBox).performClick()
        // The button is looked up again, as the row may be rebound after the checkbox changes.
        NavHostActivity.idleUntil { list().getChildAt(0).requireViewById<View>(R.id.action_button).isEnabled }
        list().getChildAt(0).requireViewById<View>(R.id.action_button).performClick()
        NavHostActivity.idleUntil { nav.currentDestination?.id == R.id.myLockerFragment }
        assertEquals(R.id.myLockerFragment, nav.currentDestination?.id)
        // Reads the user back from the server to confirm the join there.
        val user = runBlocking { GetRemoteCurrentUserUseCase()() }
        assertTrue(user.organizationInvites.isEmpty())
        assertEquals("acme", user.organizationUser?.organization?.uuid)
    }

    /** 15.4: invited by two organizations, "Change account" logs out on the server and goes to the login screen. */
    @Test
    fun changeAccountLogsOut() {
        val activity = invited("acme", "globex")
        // Read before the tap so that the old token can be tried after logging out.
        val token = GlobalContext.get().get<Preferences>().getString("TOKEN")
        // The title acts as the Change account control here.
        activity.requireViewById<View>(R.id.title_text).performClick()
        NavHostActivity.idleUntil { activity.host.navController.currentDestination?.id == R.id.loginFragment }
        assertEquals(R.id.loginFragment, activity.host.navController.currentDestination?.id)
        // The old token no longer authenticates, so the call fails.
        assertTrue(runCatching { StubSession.call(stub.server, token, "GET", "v1/users/tokens/self", null) }.isFailure)
    }

    /** 15.5: the terms and the privacy policy on the invitation open the business pages. */
    @Test
    fun termsOpenTheBusinessPages() {
        val activity = invited("acme")
        val links = activity.requireViewById<TermsOfServiceView>(R.id.terms_of_service_view).requireViewById<TextView>(R.id.linksText)
        // Every clickable span across the whole links text, in text order.
        val spans = (links.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // Clicks each span and records the URI of the activity it started.
        val opened = spans.map { it.onClick(links); shadowOf(activity).nextStartedActivity.data.toString() }
        // Order matters: the terms link must come before the privacy policy link.
        assertEquals(listOf(GetTermsOfServiceLinkUseCase()(true), GetPrivacyPolicyLinkUseCase()(true)), opened)
    }
}
