package com.calveza

import kotlin.jvm.functions.Function1

/**
 * Returns null for every argument, whatever is passed.
 */
private object MovieGridNullKey : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}
