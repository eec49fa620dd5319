/*
 * Taps play servers on Details screens and checks two things: an ad opens as a VIEW intent, and
 * the ExoPlayerManager player then holds the proxied stream with English and Spanish subtitles.
 * assertAdThenPlays reads Robolectric's record of started activities, oldest first.
 */
package com.calveza

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Play buttons: the ad intent, then the player with the proxied stream and its subtitles. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    /**
     * ExoPlayerManager is reached without an instance, so its player outlives a test; releasing it
     * here keeps one test's player away from the next.
     */
    @After fun release() = ExoPlayerManager.release()

    private fun assertAdThenPlays(adUrl: String, serverId: String) {
        val ad = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to adUrl, ad.action to ad.dataString)
        compose.waitUntil(15_000) { compose.waitForIdle(); ExoPlayerManager.exoPlayer?.currentMediaItem != null }
        val item = ExoPlayerManager.exoPlayer!!.currentMediaItem!!.localConfiguration!!
        // The stream URL is URL-encoded into the query of the stub server's /proxy path. A server
        // id is the owner number followed by the server index counted from 1, so Dune's first
        // server is 421 and the episode's is 71011.
        assertEquals(backend.server.baseUrl + "/proxy?url=" + Uri.encode("https://stream.example/$serverId/master.m3u8"), item.uri.toString())
        assertEquals(listOf("English", "Spanish"), item.subtitleConfigurations.map { it.label })
    }

    /** Job 4: a movie server plays its proxied source; a server without a file opens nothing; back closes the player. */
    @Test
    fun movieServerPlaysAndBackReturnsToDetails() {
        compose.openDune()
        compose.tap("Vidcloud")
        assertAdThenPlays("https://ads.example/watch", "421")
        compose.back()
        compose.waitForIdle()
        assertNull(ExoPlayerManager.exoPlayer)
        assert(compose.has("Dune: a stand-in description."))
        // Closing the player leaves no saved position and no URL.
        assertEquals(0L to null, ExoPlayerManager.savedPosition to ExoPlayerManager.getCurrentUrl())
        compose.scrollTo("You May Also Like")
        compose.tap("Arrival")
        compose.tap("Details")
        compose.await("Arrival: a stand-in description.")
        compose.tap("Akcloud")
        compose.waitForIdle()
        assertNull(ExoPlayerManager.exoPlayer)
        compose.tap("Vidcloud")
        // Pops the oldest unread started activity, which came from the earlier Akcloud tap, so the
        // check below reads the intent from this Vidcloud tap.
        assertEquals("https://ads.example/watch", shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.dataString)
        assertAdThenPlays("https://ads.example/watch", "431")
    }

    /** Job 5: an episode server plays its proxied source with its subtitles. */
    @Test
    fun episodeServerPlays() {
        compose.openEpisode("Season 1", "Pilot")
        compose.tap("Vidcloud")
        assertAdThenPlays("https://links.videobackend.example/promo", "71011")
    }

    /** Cache branch: a server's sources are fetched once; playing it again works with the backend gone. */
    @Test
    fun replayUsesCachedSources() {
        compose.openDune()
        compose.tap("Vidcloud")
        assertAdThenPlays("https://ads.example/watch", "421")
        compose.back()
        backend.server.stop()
        // With the server stopped, the sources must come from the app's cache; the proxy URL still
        // names the stopped server.
        compose.tap("Vidcloud")
        assertAdThenPlays("https://ads.example/watch", "421")
    }
}
