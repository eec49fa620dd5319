package com.calveza

/**
 * Maps a list index to the key computed for that item.
 */
class TmdbSpotlightCarouselKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
