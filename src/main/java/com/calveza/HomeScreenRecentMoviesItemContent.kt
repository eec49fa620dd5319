/*
 * Builds the Recently Added Movies section: an h6 heading in bold white with 16dp start and 8dp
 * top and bottom padding, above a LatestWithTmdb carousel. Tapping a card writes it into the
 * selected-movie state from the constructor. That state has the same type that
 * HomeScreenLatestMovieDialog reads and clears.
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

internal class HomeScreenRecentMoviesItemContent(
    private val latestWithTmdbState: MutableState<List<LatestWithTmdb>?>,
    private val selectedLatestMovieWithTmdbState: MutableState<LatestWithTmdb?>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
                Text(
                    text = "Recently Added Movies",
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                // The list state must already be filled, because !! throws NullPointerException
                // when it is null.
                LatestMovieCarouselWithTmdb(
                    latestItems = latestWithTmdbState.value!!,
                    onCardClick = { latestItem ->
                        selectedLatestMovieWithTmdbState.value = latestItem
                    }
                )
        }
    }
