package com.calveza

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.calveza.stubs.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.rules.ExternalResource
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.junit.rules.TimeoutRule

/**
 * Starts the stubs/ server and points the app's requests at it (BACKEND_PROPERTY) for one test; empties the home
 * cache first. A test still running after two minutes is interrupted and fails, so a stuck one can't hang the run.
 */
class StubBackend : ExternalResource() {
    lateinit var server: StubServer

    override fun apply(base: Statement, description: Description): Statement =
        TimeoutRule.seconds(120).apply(super.apply(base, description), description)

    override fun before() {
        clearHomeCache()
        server = StubServer.start()
        System.setProperty(BACKEND_PROPERTY, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(BACKEND_PROPERTY)
        server.stop()
    }
}

/**
 * With no cached spotlight, home shows its spinner until the refresh has saved every list, so a test that
 * waits for "Trending Movies" leaves home with no DataStore write left to resume into another screen.
 */
fun clearHomeCache() = bounded { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }

/** runBlocking that fails after 10 s, so a dead DataStore fails each test quickly instead of waiting out its time limit. */
fun <T> bounded(block: suspend CoroutineScope.() -> T): T = runBlocking { withTimeout(10_000, block) }
