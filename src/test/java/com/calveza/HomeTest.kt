/*
 * Covers the home screen in two ways. HomeTest launches MainActivity against the stub server and
 * checks what home shows: spotlight paging, carousel dialogs, image loading and the error when the
 * backend is down. HomeRulesTest calls the home functions directly, with one mutableStateOf holder
 * per section. Some of its tests run against a MockWebServer that forwards requests to the stub
 * server but fails chosen paths, and bounded caps each blocking call at 10 s.
 */
package com.calveza

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/** Home screen jobs, from MainActivity against the stubs/ server. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The backend rule wraps the activity rule, so the cache is cleared and the server is up
     * before home first loads.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    private fun waitText(text: String, substring: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Spotlight pager shows and advances every 3 s; trending carousels show posters and the S/E badge. */
    @Test
    fun homeShowsSpotlightThatAdvancesAndCarousels() {
        // S2E3 is a badge in a TV carousel; seeing it means home's lists are on screen.
        waitText("S2E3")
        compose.onNodeWithText("Dune").assertIsDisplayed()
        // The same title can be described in more than one carousel, so the first match is used.
        compose.onAllNodesWithContentDescription("Inception")[0].assertIsDisplayed()
        // Advances the main looper clock by 3 s, the pager's interval, so the spotlight moves from
        // Dune to Squid Game, the next title in spotlight order.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitText("Squid Game")
        compose.onNodeWithText("Squid Game").assertIsDisplayed()
    }

    /** A trending card and a recently added card open their dialog; "View details" opens Details and closes it. */
    @Test
    fun carouselDialogsLeadToDetails() {
        waitText("Trending Movies")
        compose.onAllNodesWithContentDescription("Inception")[0].performClick()
        // Runs half a second of main-looper time before looking for the dialog.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        waitText("View details")
        compose.onNodeWithText("View details").performClick()
        waitText("Inception: a stand-in description.")
        // Opening Details also closes the dialog.
        compose.onAllNodesWithText("View details").assertCountEquals(0)
        compose.backHome()
        // Scrolls the first scrollable container until a card described as Paddington, one of the
        // recently added movies, is composed.
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasContentDescription("Paddington"))
        compose.onAllNodesWithContentDescription("Paddington")[0].performClick()
        waitText("View details")
        compose.onNodeWithText("View details").performClick()
        waitText("Paddington: a stand-in description.")
        compose.onAllNodesWithText("View details").assertCountEquals(0)
    }

    /** A refresh stores every list, and loadHomeData reads them back. */
    @Test
    fun refreshedListsAreReadBackFromCache() {
        // Waiting for home means its refresh has saved every list (see clearHomeCache), so the
        // reads below come from a full cache.
        waitText("Trending Movies")
        val context = compose.activity.applicationContext
        val spotlight = mutableStateOf<List<SpotlightWithTmdb>?>(null)
        val movies = mutableStateOf<List<TrendingWithTmdb>?>(null)
        val tv = mutableStateOf<List<TrendingWithTmdb>?>(null)
        val latest = mutableStateOf<List<LatestWithTmdb>?>(null)
        val latestTv = mutableStateOf<List<LatestTvWithTmdb>?>(null)
        val kr = mutableStateOf<List<LatestWithTmdb>?>(null)
        // loadHomeData fills each holder from the stored lists.
        bounded { loadHomeData(context, spotlight, movies, tv, latest, latestTv, kr) }
        assertEquals(listOf("Dune", "Squid Game", "Parasite", "The Office"), spotlight.value!!.map { it.spotlight.title })
        // The spotlight's image is a TMDB URL, even though requests go to the backend host.
        assertTrue(spotlight.value!![0].tmdbImage!!.startsWith("https://image.tmdb.org/"))
        assertEquals(listOf("Inception", "Dune", "Oldboy", "Heat", "Arrival"), movies.value!!.map { it.item.title })
        assertEquals(listOf("The Office", "Sherlock", "Kingdom", "Severance"), tv.value!!.map { it.item.title })
        assertEquals(listOf("Train to Busan", "Paddington", "Heneral Luna", "Alien"), latest.value!!.map { it.item.title })
        assertEquals(listOf("Severance", "Dark", "Fleabag"), latestTv.value!!.map { it.item.title })
        // The Korean list is checked by count only: eight items.
        assertEquals(8, kr.value!!.size)
    }

    /** Images load over the app's client, so the spotlight's TMDB image comes from the backend setting's host. */
    @Test
    fun imagesLoadFromBackend() {
        // This is the default Coil loader's memory cache; it gets an entry only once an image has
        // been loaded and decoded.
        val cache = Coil.imageLoader(compose.activity).memoryCache!!
        // The key keeps the TMDB host even though the bytes come from the backend host;
        // waitForIdle inside each poll lets composition and image requests progress between
        // checks.
        compose.waitUntil(15_000) { compose.waitForIdle(); cache.keys.any { it.key == "https://image.tmdb.org/t/p/w780/dune-b.jpg" } }
    }

    /** With the backend down, home shows the code's error text. */
    @Test
    fun backendDownShowsError() {
        waitText("Trending Movies")
        // Home first loads normally; then the server is stopped and the activity recreated, so
        // home loads again with no backend to reach.
        backend.server.stop()
        compose.activityRule.scenario.recreate()
        waitText("Failed to load data: ", substring = true)
    }
}

/** Rules the home screen rests on: refresh error path, cache fallback, country list. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    /**
     * Only the backend rule is used, because these tests run without an activity.
     */
    @get:Rule val backend = StubBackend()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Builds a MockWebServer that computes the reply to each request from its path.
     * BACKEND_PROPERTY is pointed at it, replacing the stub server's value until a test sets it
     * back, and StubBackend clears the property after the test.
     */
    private fun mock(reply: (String) -> MockResponse) = MockWebServer().apply {
        // RecordedRequest.path is the request target including any query, so paths are compared
        // whole and forwarded intact.
        dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = reply(request.path!!) }
        System.setProperty(BACKEND_PROPERTY, url("/").toString())
    }

    /** A failed fetch leaves every section as it was, sets the error and ends loading; a good refresh clears the error. */
    @Test
    fun failedFetchKeepsSectionsAndSetsError() = bounded {
        val stub = backend.server.baseUrl
        // Every path is forwarded to the stub server and its body copied, except /latest-movie,
        // which fails with HTTP 500.
        val server = mock { path -> if (path == "/latest-movie") MockResponse().setResponseCode(500) else MockResponse().setBody(URL(stub + path).readText()) }
        // Starts as an empty list rather than null, so a kept value can be told apart from one the
        // refresh wrote or cleared.
        val spotlight = mutableStateOf<List<SpotlightWithTmdb>?>(emptyList())
        val movies = mutableStateOf<List<TrendingWithTmdb>?>(null)
        val tv = mutableStateOf<List<TrendingWithTmdb>?>(null)
        val latest = mutableStateOf<List<LatestWithTmdb>?>(null)
        val latestTv = mutableStateOf<List<LatestTvWithTmdb>?>(null)
        val kr = mutableStateOf<List<LatestWithTmdb>?>(null)
        val error = mutableStateOf<String?>(null)
        val loading = mutableStateOf(true)
        // supervisorScope returns only after every coroutine started in it has ended, and one
        // child's failure does not cancel the others or the bounded block.
        supervisorScope { homeScreenRefresh(context, spotlight, movies, tv, latest, latestTv, kr, error, loading) }
        server.shutdown()
        assertEquals(emptyList<SpotlightWithTmdb>(), spotlight.value)
        // One failed path leaves every section untouched.
        assertTrue(listOf(movies, tv, latest, latestTv, kr).all { it.value == null })
        assertTrue(error.value!!.startsWith("Failed to load data: HTTP 500"))
        assertFalse(loading.value)
        System.setProperty(BACKEND_PROPERTY, stub)
        // Uses the same holders, now against the stub server: a good refresh clears the earlier
        // error.
        supervisorScope { homeScreenRefresh(context, spotlight, movies, tv, latest, latestTv, kr, error, loading) }
        assertNull(error.value)
        // The refresh is expected to leave Oldboy without a TMDB poster.
        assertEquals(null, movies.value!!.first { it.item.title == "Oldboy" }.tmdbPoster)
        assertEquals(8, kr.value!!.size)
    }

    /** Missing or unreadable cached JSON reads as null instead of throwing. */
    @Test
    fun unreadableCacheReadsAsNull() = bounded {
        // Clears the store, then writes text that is not JSON under the spotlight key; the latest
        // TV key stays unset.
        context.dataStore.edit { it.clear(); it[HomeDataStore.spotlightKey] = "{not json" }
        assertNull(HomeDataStore.getSpotlightList(context))
        assertNull(HomeDataStore.getLatestTvList(context))
    }

    /** Countries load only while the submenu is open; Philippines is added only when absent; a failure sets the error. */
    @Test
    fun loadCountriesAddsPhilippinesOnlyWhenAbsent() = runBlocking {
        // Uses fresh holders on each call; loading must be false again when loadCountries returns.
        suspend fun load(open: Boolean): Pair<List<String>, String?> {
            val countries = mutableStateOf(listOf<CountryListItem>())
            val error = mutableStateOf<String?>(null)
            val loading = mutableStateOf(false)
            loadCountries(mutableStateOf(open), countries, loading, error)
            assertFalse(loading.value)
            return countries.value.map { it.country } to error.value
        }
        // With the submenu closed, the result is no list and no error.
        assertEquals(emptyList<String>() to null, load(false))
        // Runs against the stub server's country list.
        assertEquals(1, load(true).first.count { it == "Philippines" })
        val server = mock { path -> if (path == "/country-list") MockResponse().setBody("""[{"id":"US","country":"United States"}]""") else MockResponse().setResponseCode(500) }
        // The mock's list holds only the United States, so the Philippines is appended after it.
        assertEquals(listOf("United States", "Philippines") to null, load(true))
        // From here every request fails.
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500) }
        val (list, error) = load(true)
        assertTrue(list.isEmpty() && error != null)
        server.shutdown()
    }
}
