/*
 * Callback that passes tvShow's id to onShowDetails when invoked.
 */
package com.calveza

class ShowTvShowDetailsAction internal constructor(
    private val onShowDetails: (String) -> Unit,
    private val tvShow: TvShowItem

) : () -> Unit {
    override operator fun invoke() {
        onShowDetails(tvShow.id)
    }
}
