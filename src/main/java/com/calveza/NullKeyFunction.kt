package com.calveza

/**
 * Key function that always yields null, whatever the item.
 */
internal object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
