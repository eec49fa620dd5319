/*
 * Turns an item-based content-type function into an index-based one; an out-of-range index throws.
 */
package com.calveza

internal class LatestMovieCarouselItemContentType(
    private val contentType: (LatestMovieItem) -> Any?,
    private val items: List<LatestMovieItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
