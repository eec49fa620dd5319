/*
 * Adds the trending section to a lazy list as a bold white heading over a carousel built from the
 * shared trending list. Its selection state has the same type MovapiHeroDialogLambda reads, so a
 * caller that passes the same instance to both turns a single tap into that dialog.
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

/**
 * trendingMoviesWithTmdb must be non-null when this composes, because the carousel reads it with
 * !!; selectedTrendingMovie receives the inner item, not the TrendingWithTmdb wrapper.
 */
internal class TrendingSectionItem(private val onShowDetails: (String) -> Unit, private val trendingMoviesWithTmdb: MutableState<List<TrendingWithTmdb>?>, private val selectedTrendingMovie: MutableState<MovapiTrendingItem?>) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // The heading is padded only at the start, top and bottom, so its end edge stays flush
        // with the full width.
        Text(
            text = "Trending Movies",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
        // Tapping a card only stores its item as selectedTrendingMovie and does not navigate. A
        // double tap skips the selection and goes straight to details using the item's id.
        MovapiTrendingCarouselWithTmdb(
            trendingItems = trendingMoviesWithTmdb.value!!,
            onCardClick = {
                selectedTrendingMovie.value = it.item
            },
            onCardDoubleClick = { trendingWithTmdb: TrendingWithTmdb ->
                onShowDetails(
                    trendingWithTmdb
                        .item
                        .id
                )
            }
        )
    }
}
