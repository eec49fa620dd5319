package com.calveza

/**
 * Always returns null for any item, since Void? admits no other value.
 */
object TmdbSpotlightCarouselNullKey : Function1<Any?, Void?> {
    override fun invoke(p1: Any?): Void? = null
}
