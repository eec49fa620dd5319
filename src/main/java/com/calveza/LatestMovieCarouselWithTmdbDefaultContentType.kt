package com.calveza

// Zástupný (default) contentType: vždy vráti `null` (žiadny typ obsahu).
object LatestMovieCarouselWithTmdbDefaultContentType : (Any?) -> Any? {
    /**
     * Returning null for every item puts all items under one shared content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
