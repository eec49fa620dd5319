/*
 * Adapts a per-item content-type function to the index-based lookup a lazy list uses.
 */
package com.calveza

internal class MovapiTrendingContentTypeLookup(
    private val contentType: (MovapiTrendingItem) -> Any?,
    private val items: List<MovapiTrendingItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
