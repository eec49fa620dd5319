/*
 * Adapts a per-item content-type selector to an index lookup, passing null items through
 * unchanged.
 */
package com.calveza

class MovapiTrendingWithTmdbContentType(
    private val contentType: (TrendingWithTmdb?) -> Any?,
    private val items: List<TrendingWithTmdb?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
