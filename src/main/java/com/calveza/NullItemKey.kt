package com.calveza

/**
 * Key function that returns null for every item: always null, whatever the item.
 */
object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
