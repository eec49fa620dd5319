/*
 * Drives the movie, TV show, genre and country grids through MainActivity against the stub server,
 * and also calls their first-page loaders and load-more collectors directly. GridsFlow holds the
 * shared rules and helpers, and each helper polls the Compose semantics tree for up to 15 s, so a
 * screen that is still loading is waited for rather than failed. The UI tests open a grid from the
 * home menu, then scroll or tap, and some stop the server mid-test so that any later request shows
 * up as error text. The paging test replaces the activity's content with a plain 20-item grid, so
 * the collectors see known indices.
 */
package com.calveza

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import com.calveza.stubs.StubServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules and UI steps shared by GridsTest and SearchTest: MainActivity against the stubs/ server. */
@OptIn(ExperimentalTestApi::class)
abstract class GridsFlow {
    /**
     * Order 0 wraps order 1, so the server is started and BACKEND_PROPERTY is set before the
     * activity launches, and the server is stopped only after the activity is torn down.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    /**
     * fetchSemanticsNodes does not assert, so this reports presence without failing on zero
     * matches or on several.
     */
    fun has(t: String, sub: Boolean = false) = compose.onAllNodesWithText(t, substring = sub).fetchSemanticsNodes().isNotEmpty()
    fun waitText(t: String, sub: Boolean = false) = compose.waitUntil(15_000) { has(t, sub) }
    fun gone(t: String) = compose.waitUntil(15_000) { !has(t) }
    /**
     * onNodeWithText needs exactly one match, so waiting first avoids a failure while the screen
     * loads; a title shown twice would still fail here.
     */
    fun tap(t: String) { waitText(t); compose.onNodeWithText(t).performClick() }
    /**
     * The back dispatcher has to be called on the main thread.
     */
    fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
    /**
     * Taps the card to open its dialog, then the dialog's Details button; the awaited text is the
     * description that the stub server's info reply builds from the title.
     */
    fun opensDetails(title: String) { tap(title); tap("Details"); waitText("$title: a stand-in description.") }
    fun menu(vararg path: String) {
        // The menu button is tapped only once home has loaded; the final wait holds until the
        // header title is gone, which means the chosen screen has replaced home.
        waitText("Trending Movies"); compose.onNodeWithContentDescription("More").performClick(); path.forEach { tap(it) }; gone("ChipsFlix")
    }
    fun loadsDone() {
        compose.waitForIdle()
        // An indeterminate progress indicator reports this range, so an empty result means no
        // loader is still spinning.
        compose.waitUntil(15_000) { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty() }
    }
    /**
     * performScrollToNode throws while no grid item matches yet, so it is retried until a later
     * page has brought the item in.
     */
    fun scrollTo(grid: SemanticsNodeInteraction, t: String) = compose.waitUntil(15_000) { runCatching { grid.performScrollToNode(hasText(t)) }.isSuccess }
}

/** Movies, TV shows, genre and country grids, opened from the home menu. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class GridsTest : GridsFlow() {
    /** One grid's state with its first-page loader and load-more collector, for the paging rules. */
    private class Paged<T>(val first: Int, val n: Int, val what: String) {
        /**
         * The asserts below treat page as the last page asked for. The first-page loader asks for
         * page itself, while a collector past the threshold asks for page + 1; page then rises to
         * that number on success, an empty reply included, but not on failure. first is the page
         * value whose next request hits the last non-empty page, n is that page's item count, and
         * what is the noun in the error text.
         */
        val more = mutableStateOf(true); val loading = mutableStateOf(false); val page = mutableStateOf(1)
        val items = mutableStateOf<List<T>>(emptyList()); val error = mutableStateOf<String?>(null)
        /**
         * Both are set per grid in the apply blocks below, before either is used.
         */
        lateinit var load: suspend () -> Unit
        lateinit var collector: (LazyGridState, CoroutineScope) -> FlowCollector<List<LazyGridItemInfo>>
    }

    /** Movies pages 10+10+4, requests nothing after the empty page, and a card's dialog opens Details. */
    @Test
    fun moviesPageToTheEndAndDialogOpensDetails() {
        menu("Movies")
        val grid = compose.onNode(hasScrollToIndexAction())
        // Whiplash and Moon lie on later pages, so scrolling to them makes the grid load one more
        // page each time, with Moon on the last one.
        scrollTo(grid, "Whiplash")
        scrollTo(grid, "Moon")
        loadsDone()
        // With the server stopped, any further request fails and shows error text, so the asserts
        // below catch a request made after the empty page.
        backend.server.stop()
        // Index 23 is the last of the 10 + 10 + 4 movies, so reaching it again crosses the
        // load-more threshold once more.
        grid.performScrollToIndex(0); grid.performScrollToIndex(23); loadsDone()
        assert(!has("Failed", true) && compose.onAllNodesWithText("Moon").fetchSemanticsNodes().size == 1)
        // A fresh server takes a new free port, so the property is set again; storing the server
        // in backend.server lets the rule's after() stop this one.
        backend.server = StubServer.start().also { System.setProperty(BACKEND_PROPERTY, it.baseUrl) }
        opensDetails("Moon")
    }

    /** TV shows: first page; a card's info button and its dialog both open Details. */
    @Test
    fun tvShowsInfoButtonAndDialogOpenDetails() {
        menu("TV Shows")
        waitText("Black Mirror")
        // This is the info button of the first card, whose Details show The Office.
        compose.onAllNodesWithContentDescription("Details")[0].performClick()
        waitText("The Office: a stand-in description.")
        // Returns to the grid before the dialog path is tried.
        back()
        opensDetails("Black Mirror")
    }

    /** Genres → Action: titled grid of the genre's first page; a card's dialog opens Details. */
    @Test
    fun genreGridDialogOpensDetails() {
        menu("Genres", "Action")
        waitText("Action")
        opensDetails("Hot Fuzz")
    }

    /** Countries → United Kingdom: titled grid of the country's first page; a card's dialog opens Details. */
    @Test
    fun countryGridDialogOpensDetails() {
        menu("Countries", "United Kingdom")
        waitText("United Kingdom")
        opensDetails("Snatch")
    }

    /** A first page that fails shows the loader's error text (the other loaders: loadersAndCollectorsFollowPagingRules). */
    @Test
    fun failedFirstPageShowsError() {
        // Home must finish loading before the server stops, so that the failure comes from the
        // grid's own first page.
        waitText("Trending Movies")
        backend.server.stop()
        menu("Movies")
        waitText("Failed to load movies:", true)
    }

    /** Loaders and collectors: empty page ends paging, threshold last >= total-3, guards, errors keep or drop items, a failed page is asked again. */
    @Test
    fun loadersAndCollectorsFollowPagingRules() {
        val grid = LazyGridState()
        // A one-column grid of twenty 1 dp boxes keeps every item visible, so visibleItemsInfo[i]
        // is item i and the total item count is 20; the threshold last >= total - 3 then falls at
        // index 17.
        compose.activity.setContent { LazyVerticalGrid(GridCells.Fixed(1), state = grid) { items(20) { Box(Modifier.size(1.dp)) } } }
        compose.waitForIdle()
        val grids = listOf(
            Paged<MovieItem>(2, 4, "movies").apply {
                load = { loadFirstPage(loading, error, page, items, more) }
                collector = { g, s -> MovieGridLoadMoreCollector(g, s, more, loading, page, items, error) }
            },
            Paged<TvShowItem>(1, 4, "TV shows").apply {
                load = { loadTvShowPage(loading, error, page, items, more) }
                collector = { g, s -> TvShowGridCollector(g, s, more, loading, page, items, error) }
            },
            Paged<GenreContentItem>(1, 4, "content").apply {
                load = { genreInitialLoad("scifi", loading, error, page, items, more) }
                collector = { g, s -> GridScrollCollector(g, s, more, loading, page, "scifi", items, error) }
            },
            Paged<CountryContentItem>(1, 8, "content").apply {
                load = { loadCountryContent("US", loading, error, page, items, more) }
                collector = { g, s -> VisibleItemsCollector(g, s, more, loading, page, "US", items, error) }
            },
        )
        // Each call builds a fresh collector on a new coroutineScope, which returns only after
        // every coroutine the collector launched on it has ended, so any load is finished before
        // the asserts run; the emitted list holds just the one visible item.
        fun Paged<*>.emit(last: Int) = runBlocking { coroutineScope { collector(grid, this).emit(listOf(grid.layoutInfo.visibleItemsInfo[last])) } }
        for (p in grids) with(p) {
            // Asks for a page past the end: the first-page loader gets an empty reply and must
            // leave items empty and more false, with no error.
            page.value = first + 2; runBlocking { load() }
            assert(items.value.isEmpty() && !more.value && error.value == null && !loading.value)
            // With more false, reaching index 19 requests nothing and page stays where it was.
            emit(19); assertEquals(first + 2, page.value)
            page.value = first; more.value = true; loading.value = true
            // While loading is true, index 19 is ignored; index 16 is below the threshold of 17,
            // so page is still unchanged.
            emit(19); loading.value = false; emit(16); assertEquals(first, page.value)
            // Index 17 is at the threshold, so page first + 1 loads; for movies that is page 3,
            // holding the last 4 of 24 items.
            emit(17); assertEquals(n, items.value.size)
            // Page first + 2 comes back empty, which ends paging.
            emit(19); assertEquals(first + 2 to false, page.value to more.value)
        }
        // From here on every request fails.
        backend.server.stop()
        for (p in grids) with(p) {
            more.value = true; emit(19)
            // A failed load-more keeps the n items, leaves more true and leaves page unchanged, so
            // the same page is asked for again next time.
            assert(error.value!!.startsWith("Failed to load more $what") && items.value.size == n && more.value && !loading.value)
            assertEquals(first + 2, page.value)
            runBlocking { load() }
            // A failed first-page load drops the items and sets an error text that does not
            // contain "more".
            assert(items.value.isEmpty() && error.value!!.let { it.startsWith("Failed to load ") && "more" !in it })
        }
    }
}
