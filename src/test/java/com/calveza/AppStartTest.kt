/*
 * Robolectric test that starts MainActivity against the StubBackend rule and waits for the home
 * screen to load. It then collects every text and content description in the unmerged semantics
 * tree, prints them, and checks that one expected string is among them.
 */
package com.calveza

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: MainActivity against the stubs/ server; prints what the home screen shows once loaded. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Order 0 makes the backend rule the outer one, so it is applied before the compose rule
     * launches MainActivity.
     */
    @get:Rule(order = 0) val backend = StubBackend()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>(Dispatchers.Main)

    @Test
    fun homeShowsStubData() {
        // The test fails if "Trending Movies" has not appeared within 15 seconds.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Trending Movies").fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
        // generateSequence yields the tree one level at a time, each level being the children of
        // the previous one, and stops when a level is empty.
        val texts = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                }.toList()
        }
        println("Home screen shows:\n" + texts.joinToString("\n") { "  $it" })
        assert("ChipsFlix" in texts)
    }
}
