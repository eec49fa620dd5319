package com.calveza

class TmdbSpotlightCarouselKey(
    private val key: Function1<Any?, Object>,
    private val items: List<Any?>,
) : Function1<Int, Object?> {
    /**
     * Gives the key for the item at that index. The index must be within items.
     */
    override fun invoke(index: Int): Object? = key(items[index])
}
