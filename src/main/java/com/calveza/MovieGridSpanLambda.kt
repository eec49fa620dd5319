/*
 * Adapts a span function that takes a movie into one that takes an index, looking the movie up in
 * items and passing the span scope through unchanged.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.functions.Function2

private class MovieGridSpanLambda(
    private val span: (
        LazyGridItemSpanScope,
        MovieItem,
    ) -> GridItemSpan,
    private val items: List<MovieItem>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, items[index])
}
