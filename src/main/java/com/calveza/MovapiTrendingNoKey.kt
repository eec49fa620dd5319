/*
 * Key function that returns null for every input.
 */
package com.calveza

internal object MovapiTrendingNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
