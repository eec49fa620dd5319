/*
 * Renders the grid cell for the movie at index, where tapping the card selects it for
 * MovieDialogHost and the play button opens details directly by its id.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MovieGridItemContent(
    private val items: List<MovieItem>,
    private val selectedMovie: MutableState<MovieItem?>,
    private val onShowDetails: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val movie = items[index]
        MovieGridCard(
            movie = movie,
            onClick = { selectedMovie.value = movie },
            onPlayClick = { onShowDetails(movie.id) },
        )
    }
}
