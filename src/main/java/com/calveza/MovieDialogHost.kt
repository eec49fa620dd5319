/*
 * Shows MovieDialog for the movie held in selectedMovie; dismissing clears the selection, and
 * confirming passes the movie's id to onShowDetails before clearing it.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class MovieDialogHost(
    private val onShowDetails: (String) -> Unit,
    private var selectedMovie: MutableState<MovieItem?>,
) {
    @Composable
    fun Content() {
        // Content must only be composed while selectedMovie is non-null, or the non-null assertion
        // throws.
        val movie = selectedMovie.value!!
        val onDismiss: () -> Unit = remember { { selectedMovie.value = null } }
        val onConfirm: () -> Unit = remember(onShowDetails) {
            {
                onShowDetails(selectedMovie.value!!.id)
                selectedMovie.value = null
            }
        }
        MovieDialog(
            movie = movie,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}
