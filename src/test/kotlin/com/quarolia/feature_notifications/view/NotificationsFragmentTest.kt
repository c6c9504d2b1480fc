package com.quarolia.feature_notifications.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.OperationExecutor
import com.quarolia.domain.model.Notification
import com.quarolia.domain.model.NotificationType
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.usecase.notifications.InsertNotificationUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import com.quarolia.ui.customview.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import java.lang.reflect.Proxy

/** 9.1 and 9.3 on the notifications screen: Bob's share invitation is listed, and accepting it there accepts it on the server. */
@RunWith(AndroidJUnit4::class)
class NotificationsFragmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer.start(account = Account("ann@example.org"), others = listOf(Account("bob@example.org")))
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
        ApplicationProvider.getApplicationContext<App>()
        // The transfers' executor (its workers are not in the build yet): the shared view model takes it, these jobs call none of it.
        loadKoinModules(module {
            single<OperationExecutor> { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OperationExecutor::class.java)) { _, _, _ -> null } as OperationExecutor }
        })
    }

    @After
    fun stop() = server.stop()

    @Test
    fun anInvitationIsListedAndAcceptedFromTheScreen() = runBlocking<Unit> {
        val ann = StubSession.signedInIdentity(server)
        GlobalContext.get().get<IdentityRepository>().identityUnlock(ann, "secret".toByteArray())
        val papers = StubSession.shareLockerFromBob(server, ann)
        fun pending() = StubSession.pendingShares(server)
        // The invitation as the message handler stores it.
        GlobalContext.get().get<InsertNotificationUseCase>()(
            Notification("n-1", papers, "Papers", "bob@example.org", 100L, NotificationType.ACCESS_INVITE, identityKeyId = ann.keys.first().identityKeyId)
        )

        val activity = Robolectric.buildActivity(HelperActivity::class.java).setup().get()
        NavHostActivity.idleUntil { activity.texts().contains("Papers was shared with you") }
        assertTrue(activity.texts().contains("From bob@example.org"))

        activity.window.decorView.descendants().filterIsInstance<ProgressButton>().single().performClick()
        NavHostActivity.idleUntil { !pending().contains("\"$papers\"") && !activity.texts().contains("Papers was shared with you") }
        assertFalse(pending().contains("\"$papers\""))
        assertTrue(activity.texts().contains("You have no notifications yet."))
    }

    private fun HelperActivity.texts() = window.decorView.descendants()
        .filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() }?.toList() ?: emptyList())
}

/** The screen on an activity that plays MainActivity's ActivityHelper part (MainActivity itself needs the whole home area). */
class HelperActivity : AppCompatActivity(), ActivityHelper by NavHostActivity.QuietHelper {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportFragmentManager.beginTransaction().replace(container.id, NotificationsFragment()).commitNow()
    }
}
