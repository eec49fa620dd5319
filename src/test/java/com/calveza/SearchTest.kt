package com.calveza

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search typed in the home header: results, their dialog, blank and failed searches. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchTest : GridsFlow() {
    private val field get() = compose.onNode(hasSetTextAction())

    private fun type(q: String) {
        waitText("Trending Movies")
        compose.onNode(hasClickAction() and hasAnySibling(hasText("ChipsFlix")) and !hasContentDescription("More")).performClick()
        field.performTextInput(q)
    }

    /** A word lists exactly the stub titles containing it; a result's dialog opens its Details. */
    @Test
    fun wordListsMatchesAndDialogOpensDetails() {
        type("ark")
        field.performImeAction()
        waitText("Search: ark")
        gone("Cancel")
        waitText("Dark")
        assert(has("Parks and Recreation") && !has("Dune"))
        opensDetails("Parks and Recreation")
    }

    /** A blank query searches nothing; a search that fails shows "Search failed: ...". */
    @Test
    fun blankSearchesNothingAndFailureShowsError() {
        type("   ")
        field.performImeAction()
        compose.waitForIdle()
        assert(!has("Search:", true))
        field.performTextClearance()
        field.performTextInput("dune")
        backend.server.stop()
        field.performImeAction()
        waitText("Search failed:", true)
    }
}
