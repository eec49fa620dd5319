/*
 * Shows the dialog for the selected item; dismissing it or asking for details clears the
 * selection, which closes it.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun CountryContentDialogHost(
    onShowDetails: (String) -> Unit,
    selectedContent: MutableState<CountryContentItem?>
) {
    // Throws if composed with nothing selected, and the details action reads the id before
    // clearing.
    val selectedItem = selectedContent.value!!
    CountryContentDialog(
        content = selectedItem,
        onDismiss = { selectedContent.value = null },
        onShowDetails = {
            onShowDetails(selectedContent.value!!.id)
            selectedContent.value = null
        }
    )
}
