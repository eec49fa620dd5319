/*
 * Wraps a click callback bound to one LatestMovieItem as a no-argument function.
 */
package com.calveza

internal class LatestMovieCarouselCardClick(
    private val onCardClick: (LatestMovieItem) -> Unit,
    private val item: LatestMovieItem
) : () -> Unit {
    override fun invoke() {
        onCardClick(item)
    }
}
