package com.calveza

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.doubleClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

fun AppRule.has(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
fun AppRule.await(text: String) = waitUntil(15_000) { has(text) }
fun AppRule.tap(text: String) { await(text); onAllNodesWithText(text).onFirst().performClick() }
fun AppRule.back() = activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
/** Back to home with its cache emptied, waiting until its refresh has saved every list (see clearHomeCache). */
fun AppRule.backHome() { clearHomeCache(); back(); await("Trending Movies") }
fun AppRule.scrollTo(text: String) =
    onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Type: ", substring = true))).performScrollToNode(hasText(text))

/** Home → spotlight page "Dune" → its Details. */
fun AppRule.openDune() { await("Trending Movies"); tap("Dune"); await("Dune: a stand-in description.") }

/** Home → double tap on the Trending TV Shows card of The Office (badge S2E3) → its Details. */
fun AppRule.openOffice() {
    await("Trending Movies")
    onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Trending Movies"))).performScrollToNode(hasText("S2E3"))
    onNodeWithText("S2E3").performTouchInput { doubleClick() }
    await("The Office: a stand-in description.")
}

/** The Office → "Season n" → an episode row → its servers. */
fun AppRule.openEpisode(season: String, episode: String) {
    openOffice(); tap(season); await(episode); tap(episode); await("Vidcloud")
}

/** Details, seasons/episodes and recommendations, reached from home like a user. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    /** Job 1: a movie's info, genre badges and servers (Upcloud hidden); Moon from the Movies grid has none. */
    @Test
    fun movieDetailsShowInfoGenresAndServers() {
        compose.openDune()
        compose.await("Vidcloud")
        listOf("Dune", "Type: Movie", "Action", "Sci-Fi").forEach { assert(compose.has(it)) { it } }
        assert(!compose.has("Upcloud"))
        compose.backHome()
        compose.onNodeWithContentDescription("More").performClick()
        compose.tap("Movies")
        compose.await("Inception")
        val grid = compose.onNode(hasScrollToNodeAction())
        compose.waitUntil(15_000) { compose.has("Moon").also { if (!it) grid.performTouchInput { swipeUp() } } }
        grid.performTouchInput { swipeUp() }
        compose.onNode(hasContentDescription("Play") and hasParent(hasText("Moon"))).performClick()
        compose.await("Moon: a stand-in description.")
        compose.await("No servers found.")
    }

    /** Job 2: The Office lists its seasons; season 1 shows its TMDB episodes, season 2 the plain episode titles; an episode lists its servers. */
    @Test
    fun tvDetailsListSeasonsEpisodesAndServers() {
        compose.openOffice()
        compose.await("Season 2")
        assert(compose.has("Type: TV Series"))
        compose.tap("Season 1")
        listOf("Pilot", "Diversity Day", "Health Care").forEach { compose.await("$it: a stand-in overview.") }
        compose.tap("Season 2")
        compose.await("Episode 3")
        assert(!compose.has("Pilot"))
        compose.tap("Episode 1")
        compose.await("Vidcloud")
        assert(compose.has("Akcloud") && !compose.has("Upcloud"))
    }

    /** Job 3: a recommendation opens its dialog, then its own Details; back returns to the first. */
    @Test
    fun recommendationOpensItsDetailsAndBackReturns() {
        compose.openDune()
        compose.scrollTo("You May Also Like")
        compose.tap("Arrival")
        compose.await("Close")
        compose.onNodeWithText("Details").performClick()
        compose.await("Arrival: a stand-in description.")
        compose.back()
        compose.await("Dune: a stand-in description.")
        assertEquals(false, compose.has("Arrival: a stand-in description."))
    }

    /** Error branch: a failed info fetch ends loading and shows the error instead of the details. */
    @Test
    fun failedInfoFetchShowsError() {
        compose.await("Trending Movies")
        backend.server.stop()
        compose.tap("Dune")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Error: ", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assert(!compose.has("Type: Movie"))
    }
}
