/*
 * Key function that returns null for every item, whatever the argument.
 */
package com.calveza

object DefaultGridItemKey : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
