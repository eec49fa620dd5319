/*
 * Shows the latest-movie dialog for whatever item the shared state holds; setting that state to
 * null closes it, both on dismiss and after the item's id is handed to onShowDetails.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class LatestMovieDialogLambda(private val onShowDetails: (String) -> Unit, private val selectedKrWithTmdb: MutableState<LatestWithTmdb?>) {
    @Composable
    fun invoke() {
        // Must only be called while the state is non-null, because a null value makes the !!
        // throw.
        LatestMovieDialogContentWithTmdb(
            selectedMovieWithTmdb = selectedKrWithTmdb.value!!,
            onDismiss = {
                selectedKrWithTmdb.value = null
            },
            onShowDetails = { latestWithTmdb: LatestWithTmdb ->
                onShowDetails(
                    latestWithTmdb
                        .item
                        .id
                )
                selectedKrWithTmdb.value = null
            }
        )
    }
}
