/*
 * Shows the dialog for the selected latest TV show. Dismissing sets the shared selection state to
 * null. Show-details passes the item id to onShowDetails before clearing that state.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class HomeScreenLatestTvDialog(
    private val onShowDetails: (String) -> Unit,
    private val selectedLatestTvWithTmdbState: MutableState<LatestTvWithTmdb?>
) {
    @Composable
    fun invoke() {
        // Precondition: invoke may run only while a show is selected, because !! throws on null.
        val selected = selectedLatestTvWithTmdbState.value!!
                LatestTvShowDialogContentWithTmdb(
                    selectedTvShowWithTmdb = selected,
                    onDismiss = {
                        selectedLatestTvWithTmdbState.value = null
                    },
                    onShowDetails = { latestTvWithTmdb ->
                        onShowDetails(latestTvWithTmdb.item.id)
                        selectedLatestTvWithTmdbState.value = null
                    }
                )
    }
}
