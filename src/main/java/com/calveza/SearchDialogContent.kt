/*
 * Shows a dialog for the selected search item. Dismissing clears the selection, and confirming
 * passes the item's id to onShowDetails before clearing it.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SearchDialogContent(
    private val onShowDetails: (String) -> Unit,
    private val selectedItem: MutableState<SearchItem?>
) {
    @Composable
    operator fun invoke() {
        // This throws if nothing is selected, so selectedItem must be set first.
        val item = selectedItem.value!!
        val onDismiss = remember { { selectedItem.value = null } }
        val onConfirm = remember(onShowDetails) {
            {
                onShowDetails(selectedItem.value!!.id)
                selectedItem.value = null
            }
        }
        SearchItemDialog(item, onDismiss, onConfirm)
    }
}
