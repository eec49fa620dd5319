/*
 * Click action that passes its item's id to the details callback.
 */
package com.calveza

internal class ShowCountryDetailsAction(
    private val onShowDetails: (String) -> Unit,
    private val content: CountryContentItem
) : (() -> Unit) {
    override fun invoke() { onShowDetails(content.id) }
}
