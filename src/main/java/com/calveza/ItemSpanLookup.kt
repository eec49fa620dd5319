/*
 * Adapts a per-item grid span function into the index-based form a lazy grid needs, reading the
 * item at that index from the fixed list.
 */
package com.calveza

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLookup(
    private val span: ((LazyGridItemSpanScope, CountryContentItem) -> GridItemSpan),
    private val items: List<CountryContentItem>
) : ((LazyGridItemSpanScope, Int) -> GridItemSpan) {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
