/*
 * Action that passes its item's id to onShowDetails.
 */
package com.calveza

internal class ShowSearchDetailsAction(
    private val onShowDetails: (String) -> Unit,
    private val item: SearchItem
) : () -> Unit {
    override fun invoke() {
        onShowDetails(item.id)
    }
}
