package com.calveza

import com.calveza.stubs.StubServer
import org.junit.rules.ExternalResource

/** Starts the stubs/ server and points the app's requests at it (BACKEND_PROPERTY) for one test. */
class StubBackend : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start()
        System.setProperty(BACKEND_PROPERTY, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(BACKEND_PROPERTY)
        server.stop()
    }
}
