/*
 * Turns an item-based content type function into an index-based one by reading items at that
 * index.
 */
package com.calveza

class GridItemContentTypeLambda internal constructor(
    private val contentType: (Any?) -> Any?,

    private val items: List<Any?>

) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
