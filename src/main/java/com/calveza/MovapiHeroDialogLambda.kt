/*
 * Shows the hero dialog for the selected trending movie and closes it by setting the shared
 * selection back to null.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MovapiHeroDialogLambda(private val onShowDetails: (String) -> Unit, private val selectedTrendingMovie: MutableState<MovapiTrendingItem?>) {
    @Composable
    fun invoke() {
        // onGoToDetail reads the selection again when tapped, so the id is read before the state
        // is cleared; swapping those two steps would make the !! throw.
        MovapiHeroDialogContent(
            movie = selectedTrendingMovie.value!!,
            onDismiss = {
                selectedTrendingMovie.value = null
            },
            onGoToDetail = {
                onShowDetails(
                    selectedTrendingMovie.value!!
                        .id
                )
                selectedTrendingMovie.value = null
            }
        )
    }
}
