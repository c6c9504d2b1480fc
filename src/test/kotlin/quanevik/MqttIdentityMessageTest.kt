package quanevik

import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.services.ApiHosts
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.android.encrypt.cloud.StubSession
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.IdentityNavigation
import com.quarolia.domain.repository.IdentityRepository
import com.quarolia.domain.service.client.MQTTClientImpl
import com.quarolia.domain.usecase.identity.GetLocalIdentityUseCase
import com.quarolia.domain.usecase.identity.GetRemoteIdentityUseCase
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.ConscryptMode
import java.io.File
import java.net.ServerSocket
import java.util.Properties

/** The app's MQTT client on a real broker (Moquette, TLS on loopback): a message published there reaches its receivers. */
@RunWith(AndroidJUnit4::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MqttIdentityMessageTest {
    companion object {
        private const val PASSWORD = "changeit"
        private val keystore: File by lazy {
            File.createTempFile("broker", ".jks").also { file ->
                file.delete()
                val keytool = File(System.getProperty("java.home"), "bin/keytool").path
                ProcessBuilder(keytool, "-genkeypair", "-alias", "broker", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-keystore", file.path,
                    "-storetype", "JKS", "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start().waitFor()
            }
        }

        @JvmStatic @BeforeClass
        fun setUp() {
            FakeAndroidKeyStore.install()
            System.setProperty("javax.net.ssl.trustStore", keystore.path)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        }

        private fun freePort() = ServerSocket(0).use { it.localPort }
    }

    @get:Rule
    val koin = StopKoinRule()

    private val broker = Server()
    private val tlsPort = freePort()
    private val plainPort = freePort()
    private lateinit var server: StubServer
    private val lockScreens = mutableListOf<Unit>()

    @Before
    fun start() {
        broker.startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", "$plainPort")
            setProperty("ssl_port", "$tlsPort")
            setProperty("jks_path", keystore.path)
            setProperty("key_store_password", PASSWORD)
            setProperty("key_manager_password", PASSWORD)
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
            setProperty("data_path", keystore.parent)
        }))
        server = StubServer.start(account = Account("ann@example.org", uuid = "ann-uuid"), mqttBroker = "ssl://127.0.0.1:$tlsPort")
        ApiHosts.apiUrl = server.baseUrl
    }

    @After
    fun stop() {
        broker.stopServer()
        server.stop()
    }

    private fun publish(payload: String) = MqttClient("tcp://127.0.0.1:$plainPort", "backend", MemoryPersistence()).run {
        connect()
        publish("vault_operation", MqttMessage(payload.toByteArray()).apply { qos = 1 })
        disconnect()
        close()
    }

    /** 17.4, 17.5, 12.6: connected and subscribed, the app gets an identity update and its receiver sends the user to the lock screen. */
    @Test
    fun identityUpdateLocksTheApp() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<App>()
        val identity = StubSession.signedInIdentity(server)
        val koin = GlobalContext.get()
        koin.get<IdentityRepository>().saveIdentity(identity)
        val receiver = IdentityBroadcastReceiver(context, Dispatchers.IO, Dispatchers.Main, GetLocalIdentityUseCase(),
            GetRemoteIdentityUseCase(), object : IdentityNavigation {
                override fun navigateToLockScreen() { lockScreens += Unit }
            }, koin.get())
        LocalBroadcastManager.getInstance(context as Context)
            .registerReceiver(receiver, IntentFilter("com.quarolia.MQTT_MESSAGE_IDENTITY_RECEIVED"))

        val client = MQTTClientImpl(context, koin.get<LogHelper>())
        var subscribed = false
        client.init("ann-uuid", "ssl://127.0.0.1:$tlsPort", "ann-uuid", "secret", onConnected = {
            client.subscribe(); subscribed = true
        }, onFailure = {})
        NavHostActivity.idleUntil { subscribed }
        Thread.sleep(300)

        publish("""{"message":{"data":{"event":{"type":"identity_update","attributes":{}},"metadata":{"messageId":"m1"}}}}""")
        publish("""{"message":{"data":{"event":{"type":"identity_update","attributes":{"identityId":"${identity.identityId}-2"}},"metadata":{"messageId":"m2"}}}}""")
        NavHostActivity.idleUntil { lockScreens.isNotEmpty() }
        assertEquals(1, lockScreens.size)
        client.unsubscribe()
    }
}
