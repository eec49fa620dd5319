package com.calveza

/**
 * Index-based key lookup built from a per-item key function.
 */
class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException from the list access.
        return key(items[index])
    }

}
