/*
 * Composes the inside of one server's button: a white 18 dp play icon, a 6 dp gap, then the
 * server's name in white 15 sp medium text. It takes the RowScope of the enclosing row as a
 * parameter.
 */
package com.calveza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ServerButtonContent(
    private val server: TvServerItem
) {
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        // The content description lets screen readers announce the icon as a play action.
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = "Play",
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(6.dp))
        // Shows the name returned by mapServerName, not the raw serverName field.
        Text(
            text = mapServerName(server.serverName),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
