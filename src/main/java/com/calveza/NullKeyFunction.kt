/*
 * Key function that returns null for every item it receives.
 */
package com.calveza

internal object NullKeyFunction : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
