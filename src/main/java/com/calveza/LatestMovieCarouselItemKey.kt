/*
 * Maps a list index to the key of the item at that index.
 */
package com.calveza

internal class LatestMovieCarouselItemKey(
    private val key: (LatestMovieItem) -> Any,
    private val items: List<LatestMovieItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
