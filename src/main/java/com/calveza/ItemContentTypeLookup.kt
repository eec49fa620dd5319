/*
 * Turns a per-item content type function into an index-based lookup over the list.
 */
package com.calveza

class ItemContentTypeLookup(
    private val contentType: ((CountryContentItem) -> Any?),
    private val items: List<CountryContentItem>
) : ((Int) -> Any?) {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
