/*
 * Renders one spotlight page from the shared list, sizing it by whether it is the pager's current
 * page and passing the spotlight's id on tap.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

internal class SpotlightPageContent(private val pagerState: PagerState, private val onShowDetails: (String) -> Unit, private val spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>) {
    @Composable
    fun invoke(pagerScope: PagerScope, page: Int) {
        // Pages other than the current one draw at 0.92 scale so neighbours look smaller; page
        // indexes the list both while composing and again at tap time, so it must stay below the
        // list's size.
        SpotlightHeroItemWithTmdbView(
            itemWithTmdb = spotlightWithTmdb.value!![page],
            modifier = Modifier.scale(if (pagerState.currentPage == page) 1f else 0.92f),
            onShowDetails = {
                onShowDetails(
                    spotlightWithTmdb.value!![page]
                        .spotlight
                        .id
                )
            }
        )
    }
}
