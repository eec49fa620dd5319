/*
 * Lays out one genre entry inside a row: a white category icon, an 8dp gap, the genre name and,
 * when a count exists, that count in dimmer caption-sized text.
 */
package com.calveza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.GenreRow(item: GenreItem) {
    Icon(
        Icons.Filled.Category,
        contentDescription = item.genre,
        modifier = Modifier.size(20.dp),
        tint = Color.White
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = item.genre,
        color = Color.White
    )
    // A null count leaves out both the spacer and the count text, so the icon and name stay
    // left-aligned.
    if (item.count != null) {
        // The weighted spacer takes all leftover width in the row, pushing the count to the far
        // end.
        Spacer(Modifier.weight(1f))
        Text(
            text = "(${item.count})",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = MaterialTheme.typography.caption.fontSize
        )
    }
}
