/*
 * Draws the inside of one country row in a row scope the caller supplies: a white globe icon, the
 * country name and, when a count exists, that count pushed to the row's far end.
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
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class HomeScreenCountryItemContent(private val country: CountryListItem) {
    @Composable
    fun invoke(rowScope: RowScope) {
        Icon(
            Icons.Default.Public,
            contentDescription = country.country,
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(country.country, color = Color.White)
        if (country.count != null) {
            // Modifier.weight is only reachable inside RowScope, hence with(rowScope); the
            // weighted spacer takes up the leftover width so the count sits at the right edge, and
            // without a count the name simply ends the row.
            Spacer(modifier = with(rowScope) { Modifier.weight(1f) })
            Text("(${country.count})", color = Color.White.copy(alpha = 0.7f), fontSize = MaterialTheme.typography.caption.fontSize)
        }
    }
}
