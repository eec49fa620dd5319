/*
 * Shows the hero dialog for the current selection; dismissing it or showing details both clear the
 * shared selection state by setting it to null.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Shows the dialog for the selected recommendation; either action clears the selection. */
@Composable
internal fun HeroDialogContent(
  onShowDetails: ((String) -> Unit)?,
  selectedRecState: MutableState<InfoYouMayAlsoLikeItem?>,
) {
  // Callers must only compose this while a selection is set, because a null value throws here.
  val rec = selectedRecState.value!!
  val onDismiss = remember { { selectedRecState.value = null } }
  val onShowDetailsAndDismiss: (String) -> Unit = remember(onShowDetails) {
    { id: String ->
      selectedRecState.value = null
      onShowDetails?.invoke(id)
    }
  }
  YouMayAlsoLikeHeroDialog(rec, onDismiss, onShowDetailsAndDismiss)
}
