package com.calveza

// Generuje kľúč položky z `items` pre daný index pomocou dodaného `key` bloku.
class LatestMovieCarouselWithTmdbKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * position must be a valid index in items, or this throws IndexOutOfBoundsException.
     */
    override fun invoke(position: Int): Any {
        return key.invoke(items[position])
    }
}
