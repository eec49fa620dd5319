/*
 * Draws the current genre error message as translucent red text prefixed with "Error:" inside a
 * row; it has no condition of its own, so callers decide when it appears.
 */
package com.calveza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.GenreErrorText(genreError: MutableState<String?>) {
    Text(
        text = "Error: ${genreError.value}",
        color = Color.Red.copy(alpha = 0.7f)
    )
}
