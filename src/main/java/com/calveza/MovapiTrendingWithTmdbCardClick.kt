/*
 * Binds one TrendingWithTmdb to a callback as a no-argument click handler.
 */
package com.calveza

internal class MovapiTrendingWithTmdbCardClick(
    private val onCardClick: (TrendingWithTmdb) -> Unit,
    private val trending: TrendingWithTmdb
) : () -> Unit {
    override fun invoke() {
        onCardClick(trending)
    }
}
