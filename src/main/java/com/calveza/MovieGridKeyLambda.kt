/*
 * Turns a per-movie key function into a per-index one over items.
 */
package com.calveza

import kotlin.jvm.functions.Function1

private class MovieGridKeyLambda(
    private val key: (MovieItem) -> Any?,
    private val items: List<MovieItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
