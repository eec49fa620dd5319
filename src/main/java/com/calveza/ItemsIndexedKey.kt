/*
 * Computes a row key from an index and the item at it.
 */
package com.calveza

internal class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
