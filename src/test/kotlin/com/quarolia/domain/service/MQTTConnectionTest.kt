package com.quarolia.domain.service

import action.OperationsSharedViewModel
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubServerRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.android.encrypt.cloud.activity.MainActivity
import com.quarolia.domain.usecase.lockers.CreateLockerUseCase
import com.quarolia.domain.usecase.organization.CreateRootItemUseCase
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.ui.customview.ProgressButton
import com.quarolia.ui.customview.password.PasswordEditText
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptSubscribeMessage
import java.io.File
import java.net.ServerSocket
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** 17.4: the real-time channel against a Moquette broker on loopback (TLS, the self-signed mqtt/broker.p12, which the
 *  app's Paho client trusts through javax.net.ssl.trustStore), whose address stubs/server hands out. */
@RunWith(AndroidJUnit4::class)
class MQTTConnectionTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    private val port = ServerSocket(0).use { it.localPort }

    @get:Rule
    val koin = StopKoinRule()

    @get:Rule
    val stub = StubServerRule(mqttBroker = "ssl://127.0.0.1:$port")

    private val broker = Server()
    private val subscribed = ConcurrentHashMap.newKeySet<String>()

    @Before
    fun startBroker() {
        val keys = File(javaClass.getResource("/mqtt/broker.p12")!!.toURI()).path
        System.setProperty("javax.net.ssl.trustStore", keys)
        System.setProperty("javax.net.ssl.trustStorePassword", "broker-test")
        val config = Properties().apply {
            putAll(mapOf("host" to "127.0.0.1", "port" to "disabled", "ssl_port" to "$port", "jks_path" to keys, "key_store_type" to "pkcs12",
                "key_store_password" to "broker-test", "key_manager_password" to "broker-test", "allow_anonymous" to "true",
                "persistence_enabled" to "false", "telemetry_enabled" to "false"))
        }
        broker.startServer(MemoryConfig(config), listOf(object : AbstractInterceptHandler() {
            override fun getID() = "subscriptions"
            override fun onSessionLoopError(error: Throwable) = Unit
            override fun onSubscribe(msg: InterceptSubscribeMessage) { subscribed += msg.topicFilter }
        }))
    }

    @After
    fun stopBroker() {
        broker.stopServer()
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
    }

    /** 17.4, 17.5: at the lock screen the app connects with the server's credentials and subscribes; unlocked, a locker
     *  Ann's other device makes reaches My lockers as the item_update stubs/server publishes. */
    @Test
    fun connectsSubscribesAndGetsTheServersItemUpdates() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { StubSession.signedInIdentity(stub.server) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = controller.get()
        NavHostActivity.awaitUntil({ subscribed }) { subscribed.size == 6 }
        assertEquals(setOf("item_share", "vault_operation", "cloud_sync", "biometrics", "request_files", "android-notification-payload:2.0.0"), subscribed)
        assertEquals(1, broker.listConnectedClients().size)

        activity.requireViewById<PasswordEditText>(R.id.passwordField).editText.setText("secret")
        activity.requireViewById<ProgressButton>(R.id.submitButton).requireViewById<View>(R.id.button).performClick()
        val home = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments }
        NavHostActivity.idleUntil { home().any { it is MyLockersFragment } }
        val lockers = activity.getViewModel<OperationsSharedViewModel>()
        NavHostActivity.awaitUntil({ lockers.state }) { lockers.state.isItemsLoaded }
        runBlocking { GlobalContext.get().get<CreateLockerUseCase>()("Papers", GlobalContext.get().get<CreateRootItemUseCase>()().root!!) }
        val shown = { home().filterIsInstance<MyLockersFragment>().single().contentAdapter.currentList.map { it.contentItemFlow.value.title } }
        NavHostActivity.awaitUntil({ lockers.state }) { shown() == listOf("Papers") }
    }
}
