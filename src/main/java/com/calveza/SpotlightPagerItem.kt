/*
 * Lays out the spotlight section as a lazy list item: a 32dp gap, then a 420dp horizontal pager
 * whose page count is the size of the shared spotlight list.
 */
package com.calveza

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

internal class SpotlightPagerItem(private val pagerState: PagerState, private val spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>, private val onShowDetails: (String) -> Unit) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(modifier = Modifier.height(32.dp))
        // Each page gets a new SpotlightPageContent holding this same pagerState, callback and
        // list state, so the page scaling follows this pager's current page; a null list makes the
        // !! throw here.
        HorizontalPager(
            count = spotlightWithTmdb.value!!.size,
            modifier = Modifier.height(420.dp),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 0.dp),
            content = { page -> SpotlightPageContent(pagerState, onShowDetails, spotlightWithTmdb).invoke(this, page) }
        )
    }
}
