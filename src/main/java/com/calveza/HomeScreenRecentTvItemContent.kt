/*
 * Builds the Recently Added TV Shows section: a bold white h6 heading with 16dp start and 8dp
 * vertical padding, then a LatestTvWithTmdb carousel. A card tap stores that show in the
 * selected-TV state from the constructor. That state has the same type that
 * HomeScreenLatestTvDialog reads and sets back to null.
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

internal class HomeScreenRecentTvItemContent(
    private val latestTvWithTmdbState: MutableState<List<LatestTvWithTmdb>?>,
    private val selectedLatestTvWithTmdbState: MutableState<LatestTvWithTmdb?>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
                Text(
                    text = "Recently Added TV Shows",
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                // Callers must fill the list state before this runs, since !! throws
                // NullPointerException on null.
                LatestTvShowCarouselWithTmdb(
                    latestItems = latestTvWithTmdbState.value!!,
                    onCardClick = { latestTvItem ->
                        selectedLatestTvWithTmdbState.value = latestTvItem
                    }
                )
    }
}
