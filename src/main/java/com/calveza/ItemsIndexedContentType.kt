/*
 * Gives every row a null content type after indexing its item.
 */
package com.calveza

internal class ItemsIndexedContentType(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
