package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Dialog body that assumes selectedKrWithTmdb holds a value when composed. The !! read throws if
 * it runs after the selection has been cleared.
 */
internal class LatestMovieDialogLambda(private val onShowDetails: (String) -> Unit, private val selectedKrWithTmdb: MutableState<LatestWithTmdb?>) {
    @Composable
    fun invoke() {
        LatestMovieDialogContentWithTmdb(
            selectedMovieWithTmdb = readSelectedKrWithTmdb(selectedKrWithTmdb)!!,
            onDismiss = {
                selectedKrWithTmdb
                    .writeSelectedKrWithTmdb(null)
            },
            onShowDetails = { latestWithTmdb: LatestWithTmdb ->
                latestWithTmdb
                    .let<LatestWithTmdb, Unit> { latestWithTmdb ->
                        onShowDetails(
                            latestWithTmdb
                                .item
                                .id
                        )
                        // Clearing the selection after navigating closes the dialog, the same as
                        // dismissing it.
                        selectedKrWithTmdb
                            .writeSelectedKrWithTmdb(null)
                    }
            }
        )
    }
}
