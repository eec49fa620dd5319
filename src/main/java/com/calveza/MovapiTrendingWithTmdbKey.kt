/*
 * Adapts a per-item key selector to an index lookup; the selector must return a non-null key.
 */
package com.calveza

class MovapiTrendingWithTmdbKey(
    private val key: (TrendingWithTmdb?) -> Any,
    private val items: List<TrendingWithTmdb?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
