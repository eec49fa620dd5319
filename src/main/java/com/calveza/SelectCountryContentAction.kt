/*
 * Click action that stores its item as the shared selection, the same state the dialog host reads
 * and clears.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal class SelectCountryContentAction(
    private val content: CountryContentItem,
    private val selectedContent: MutableState<CountryContentItem?>
) : (() -> Unit) {
    override fun invoke() { selectedContent.value = content }
}
