/*
 * Opens each grid from the home screen's More menu in one run, going back home between grids, and
 * checks that the Countries submenu adds the Philippines exactly once. open taps the menu path,
 * waits for the home header to leave and then for a first-page card, and checks the grid's title.
 */
package com.calveza

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's "More" menu, from MainActivity against the stubs/ server. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {
    /**
     * Order 0 wraps order 1, so the server is up and the home cache is cleared before the activity
     * starts.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    private fun waitText(text: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun open(vararg path: String, title: String, card: String) {
        waitText("Trending Movies")
        compose.onNodeWithContentDescription("More").performClick()
        path.forEach { waitText(it); compose.onNodeWithText(it).performClick() }
        // The home header title disappearing shows that the chosen screen has replaced home.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("ChipsFlix").fetchSemanticsNodes().isEmpty() }
        waitText(card)
        compose.onNodeWithText(title).assertExists()
        compose.backHome()
    }

    /** Movies, TV Shows, a genre and a country open their grids; Countries adds the Philippines the list leaves out, once. */
    @Test
    fun menuOpensGrids() {
        open("Movies", title = "Movies", card = "Dune")
        open("TV Shows", title = "TV Shows", card = "The Office")
        open("Genres", "Sci-Fi", title = "Sci-Fi", card = "Arrival")
        // After the last open, the header must be back before the menu is tapped again.
        waitText("ChipsFlix")
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Countries").performClick()
        waitText("Philippines")
        // Fails if the Philippines appears both from the loaded list and from the app's own
        // addition.
        compose.onAllNodesWithText("Philippines").assertCountEquals(1)
        compose.onNodeWithText("Philippines").performClick()
        waitText("Heneral Luna")
        // The Philippines grid keeps the country name as its title.
        compose.onNodeWithText("Philippines").assertExists()
    }
}
