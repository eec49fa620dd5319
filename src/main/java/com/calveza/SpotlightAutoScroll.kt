/*
 * Runs an endless loop that moves the spotlight pager forward; it ends only when the calling
 * coroutine is cancelled, because delay suspends cancellably.
 */
package com.calveza

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SpotlightAutoScroll(private val pagerState: PagerState, private val spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        // Advance the spotlight pager every three seconds, wrapping around at the end.
        while (true) {
            delay(3000L)
            // With 5 items on page 4, (4 + 1) % 5 gives 0; an empty list makes the modulo throw
            // ArithmeticException, and a null list makes the !! throw.
            val nextPage: Int = (pagerState.currentPage + 1) % spotlightWithTmdb.value!!.size
            pagerState.animateScrollToPage(nextPage)
        }
    }
}
