/*
 * Action that stores its item as the selected item whenever it is invoked.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal class SelectSearchItemAction(
    private val item: SearchItem,
    private val selectedItem: MutableState<SearchItem?>
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = item
    }
}
