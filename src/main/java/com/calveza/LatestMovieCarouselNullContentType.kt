package com.calveza

// Default content type for carousel items: none.
internal object LatestMovieCarouselNullContentType : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every item shares the same null content type.
     */
    override fun invoke(item: Any?) = null
}
