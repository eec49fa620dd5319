/*
 * Builds the Trending TV Shows section: a bold white heading and a TrendingWithTmdb carousel that
 * handles single and double taps differently. A single tap stores only the card's inner
 * MovapiTrendingItem in the selection state, not the TrendingWithTmdb wrapper. A double tap leaves
 * the selection alone and passes the item id straight to onShowDetails.
 */
package com.calveza

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class HomeScreenTrendingTvItemContent(
    private val onShowDetails: (String) -> Unit,
    private val trendingTvWithTmdbState: MutableState<List<TrendingWithTmdb>?>,
    private val selectedTrendingMovieState: MutableState<MovapiTrendingItem?>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
                Text(
                    text = "Trending TV Shows",
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                // Precondition: the trending list must be non-null here, because !! throws on
                // null.
                MovapiTrendingCarouselWithTmdb(
                    trendingItems = trendingTvWithTmdbState.value!!,
                    onCardClick = { trendingItem ->
                        selectedTrendingMovieState.value = trendingItem.item
                    },
                    onCardDoubleClick = { trendingItem ->
                        onShowDetails(trendingItem.item.id)
                    }
                )
    }
}
