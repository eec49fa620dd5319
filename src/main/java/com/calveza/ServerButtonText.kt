/*
 * Shows a server's mapped display name in white as a button label inside a row.
 */
package com.calveza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.ServerButtonText(server: TvServerItem) {
    Text(
        text = mapServerName(server.serverName),
        color = Color.White
    )
}
