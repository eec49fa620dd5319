/*
 * Adapts an item-based span function to the index-based form a lazy grid uses, passing the scope
 * through unchanged.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLambda internal constructor(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,

    private val items: List<Any?>

) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // items[index] throws if index is outside items' range.
        return span(scope, items[index])
    }
}
