package com.quarolia.android.encrypt.cloud

import app.services.ApiHosts
import com.quarolia.stubs.server.Account
import com.quarolia.stubs.server.StubServer
import kotlinx.serialization.json.JsonObject
import org.junit.rules.ExternalResource

/** Starts a [StubServer] with one account ([account], and [others] who can sign in too) before each test, points the app's
 *  API and cloud-storage hosts at it, and stops it after; given [mqttBroker], it returns that address for the
 *  real-time channel and publishes its events there. Unless [newUsers], the accounts have been through the onboarding. */
class StubServerRule(
    private val account: Account = Account("ann@example.org"),
    private val others: List<Account> = emptyList(),
    private val plans: List<JsonObject>? = null,
    private val mqttBroker: String = "",
    private val newUsers: Boolean = false,
) : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(account = account, mqttBroker = mqttBroker, others = others, plans = plans)
        if (!newUsers) (others + account).forEach { server.setStorageValue(it.email, "is_mobile_onboarding_passed", "true") }
        ApiHosts.apiUrl = server.baseUrl
        ApiHosts.cloudStorageUrl = server.baseUrl
    }

    override fun after() = server.stop()
}
