/*
 * Adapts a per-item key function to an index-based lookup over items.
 */
package com.calveza

internal class MovapiTrendingKeyLookup(
    private val key: (MovapiTrendingItem) -> Any,
    private val items: List<MovapiTrendingItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
