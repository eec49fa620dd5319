/*
 * Returns null for every index after reading the item, so a bad index throws.
 */
package com.calveza

class ItemTypeFunction<T>(
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
