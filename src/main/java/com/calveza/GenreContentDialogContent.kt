/*
 * Renders GenreContentDialog for the item held in selectedContent. Dismissing clears that state,
 * and choosing details passes the item's id to onShowDetails before clearing it.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class GenreContentDialogContent(
    private val onShowDetails: (String) -> Unit,
    private val selectedContent: MutableState<GenreContentItem?>,
) {
    @Composable
    operator fun invoke() {
        // The !! throws if this runs while selectedContent is null.
        val selectedItem = selectedContent.value!!
        val onDismiss = remember {
            {
                selectedContent.value = null
            }
        }
        val onDetails = remember(onShowDetails) {
            {
                // Reads the state when clicked rather than using the remembered selectedItem.
                val contentItem = selectedContent.value!!
                onShowDetails(contentItem.id)
                selectedContent.value = null
            }
        }
        GenreContentDialog(selectedItem, onDismiss, onDetails)
    }
}
