/*
 * Shows the dialog for the selected show; dismissing it or opening details clears the selection.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun TvShowDetailsContent(onShowDetails: (String) -> Unit, selectedTvShow: MutableState<TvShowItem?>
) {
    // Requires a non-null selection, since !! throws otherwise.
    val selectedTvShowItem = selectedTvShow.value!!
    // The details callback reads the selection again before clearing it.
    TvShowDialog(
        show = selectedTvShowItem,
        onDismiss = { selectedTvShow.value = null },
        onShowDetails = {
            val show = selectedTvShow.value!!
            onShowDetails(show.id)
            selectedTvShow.value = null
        }
    )

}
