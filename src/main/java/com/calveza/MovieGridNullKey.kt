/*
 * A key function that returns null for any input.
 */
package com.calveza

internal object MovieGridNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
