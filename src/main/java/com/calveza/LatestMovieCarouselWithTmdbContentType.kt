package com.calveza

// Vracia typ položky podľa dodaného bloku `contentType` pre konkrétnu položku na indexe.
class LatestMovieCarouselWithTmdbContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * position must be a valid index in items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(position: Int): Any? {
        return contentType.invoke(items[position])
    }
}
