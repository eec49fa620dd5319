package com.calveza

// Inner lambda class for: onShowDetails(tvShow.id)
class ShowTvShowDetailsAction internal constructor(  // this: () -> Unit
    private val `$onShowDetails`: (String) -> Unit,
    private val `$tvShow`: TvShowItem

) : () -> Unit {
    override operator fun invoke() {
        // Passes only the show's id to the callback.
        `$onShowDetails`(`$tvShow`.id)
    }
}
