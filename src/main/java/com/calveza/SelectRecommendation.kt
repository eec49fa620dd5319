/*
 * Click handler that stores its recommendation as the currently selected one.
 */
package com.calveza

import androidx.compose.runtime.MutableState

class SelectRecommendation(
    private val rec: InfoYouMayAlsoLikeItem,
    private val selectedRec: MutableState<InfoYouMayAlsoLikeItem?>
) : () -> Unit {
    override fun invoke() {
        selectedRec.value = rec
    }

}
