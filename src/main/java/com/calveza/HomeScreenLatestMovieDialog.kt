/*
 * Shows the dialog for the selected latest movie. Both dialog actions end by setting the shared
 * selection state to null. Show-details first forwards the item id to onShowDetails.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class HomeScreenLatestMovieDialog(
    private val onShowDetails: (String) -> Unit,
    private val selectedLatestMovieWithTmdbState: MutableState<LatestWithTmdb?>
) {
    @Composable
    fun invoke() {
        // Precondition: the selection must be non-null whenever invoke runs, because !! throws
        // otherwise.
        val selected = selectedLatestMovieWithTmdbState.value!!
                LatestMovieDialogContentWithTmdb(
                    selectedMovieWithTmdb = selected,
                    onDismiss = {
                        selectedLatestMovieWithTmdbState.value = null
                    },
                    onShowDetails = { latestWithTmdb ->
                        onShowDetails(latestWithTmdb.item.id)
                        selectedLatestMovieWithTmdbState.value = null
                    }
                )
    }
}
