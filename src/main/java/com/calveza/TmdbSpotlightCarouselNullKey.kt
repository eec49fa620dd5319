package com.calveza

/**
 * Always returns null for any item, since Nothing? admits no other value.
 */
object TmdbSpotlightCarouselNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
