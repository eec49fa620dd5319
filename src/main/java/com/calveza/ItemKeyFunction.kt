/*
 * Derives a key from an index and the list item at that index.
 */
package com.calveza

class ItemKeyFunction<T>(
    private val key: Function2<Int, T, Any>,
    private val items: List<T>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
