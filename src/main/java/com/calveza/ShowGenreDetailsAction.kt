/*
 * A no-argument action that passes the given content's id to onShowDetails.
 */
package com.calveza

internal class ShowGenreDetailsAction(
    private val onShowDetails: (String) -> Unit,
    private val content: GenreContentItem,
) : () -> Unit {
    override fun invoke() {
        onShowDetails(content.id)
    }
}
