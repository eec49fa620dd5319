/*
 * A no-argument action that marks the given content as selected by storing it in selectedContent.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal class SelectGenreContentAction(
    private val content: GenreContentItem,
    private val selectedContent: MutableState<GenreContentItem?>,
) : () -> Unit {
    override fun invoke() {
        selectedContent.value = content
    }
}
