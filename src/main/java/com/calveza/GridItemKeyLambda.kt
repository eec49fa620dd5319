/*
 * Maps an index to a key by applying key to items at that index.
 */
package com.calveza

class GridItemKeyLambda internal constructor(
    private val key: (Any?) -> Any?,

    private val items: List<Any?>

) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
