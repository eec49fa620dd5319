package com.calveza

/**
 * Index-based content-type lookup built from a per-item function.
 */
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException from the list access.
        return contentType(items[index])
    }

}
