/*
 * Zero-argument click handler that passes its stored show to onCardClick.
 */
package com.calveza

internal class LatestTvCardClick(private val onCardClick: (LatestTvWithTmdb) -> Unit, private val latest: LatestTvWithTmdb) :
    () -> Unit {
    override fun invoke() {
        onCardClick(latest)
    }
}
