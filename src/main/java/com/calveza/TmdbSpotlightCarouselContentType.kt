package com.calveza

class TmdbSpotlightCarouselContentType(
    private val contentType: Function1<Any?, Object?>,
    private val items: List<Any?>,
) : Function1<Int, Object?> {
    /**
     * Gives the content type for the item at that index. The index must be within items.
     */
    override fun invoke(index: Int): Object? = contentType(items[index])
}
