/*
 * Adapts a per-movie content-type function to a per-index one by looking up items.
 */
package com.calveza

internal class MovieGridContentTypeLambda(
    private val contentType: (MovieItem) -> Any?,
    private val items: List<MovieItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
