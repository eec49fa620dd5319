/*
 * No-argument callback that stores tvShow in selectedTvShow when invoked.
 */
package com.calveza

import androidx.compose.runtime.MutableState

class SelectTvShow internal constructor(
    private val tvShow: TvShowItem,
    private val selectedTvShow: MutableState<TvShowItem?>

) : () -> Unit {
    override operator fun invoke() {
        selectedTvShow.value = tvShow
    }
}
