package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun TvShowDetailsContent(`$onShowDetails`: (String) -> Unit, `$selectedTvShow`: MutableState<TvShowItem?> // State holder access
) {
    // Requires a selected show; a null selection throws here.
    val selectedTvShowItem = `$selectedTvShow`.value!!
    // Both callbacks clear the selection; the details path reads the id first.
    TvShowDialog(
        show = selectedTvShowItem,
        onDismiss = { setSelectedTvShow(`$selectedTvShow`, null) },
        onShowDetails = {
            val show = getSelectedTvShow(`$selectedTvShow`)!!
            `$onShowDetails`(show.id)
            setSelectedTvShow(`$selectedTvShow`, null)
        }
    )

}
