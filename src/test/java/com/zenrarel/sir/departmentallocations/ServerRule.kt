package com.zenrarel.sir.departmentallocations

import android.os.Looper
import com.zenrarel.qualiacmodule.pojo.AuthenticationPost
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager
import com.zenrarel.qualiacmodule.services.ServiceManager
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer
import java.nio.file.Paths

/** Test fixture: the server replacement on a free loopback port, and an account logged in to it. */
class ServerRule : ExternalResource() {
    lateinit var server: ReplacementServer

    override fun before() {
        server = ReplacementServer.start(0, Paths.get("stubs/server/data.json"))
    }

    override fun after() {
        ServiceManager.deleteServicesInstances()
        server.stop()
    }

    /** Stores the account as the login screen does, with the tokens the server gives. */
    fun logIn(login: String = "NURSE1", password: String = "nurse1pw") {
        val context = RuntimeEnvironment.getApplication()
        val accounts = CgdAccountManager.getInstance(context)
        val post = AuthenticationPost().apply {
            setLogin(login); setPassword(password); setUniqueid(accounts.deviceUniqueId); setTarget("value")
        }
        accounts.addUserAccount(login, server.url(),
            ServiceManager.getRefreshTokensService(context, server.url()).authentication(post).execute().body())
    }

    /** Runs the main looper until [done] holds: server calls answer on other threads. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
