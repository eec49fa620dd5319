package com.calveza

// Lambda zavolajúca `onCardClick(latest)` pri kliku na konkrétny LatestWithTmdb.
class LatestMovieCarouselWithTmdbClick(
    private val onCardClick: (LatestWithTmdb) -> Unit,
    private val latest: LatestWithTmdb
) : () -> Unit {
    /**
     * Each instance passes only its own captured latest item to the callback.
     */
    override fun invoke() {
        onCardClick.invoke(latest)
    }
}
