/*
 * Turns a card callback and its item into a no-argument click handler.
 */
package com.calveza

internal class MovapiTrendingClick(
    private val onCardClick: (MovapiTrendingItem) -> Unit,
    private val item: MovapiTrendingItem,
) : () -> Unit {
    override fun invoke() {
        onCardClick(item)
    }
}
