/*
 * Shows a clear icon button only while the shared search text is non-empty; tapping it writes an
 * empty string back into that same state.
 */
package com.calveza

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ClearSearchButton(searchQuery: MutableState<String>) {
    if (searchQuery.value.isNotEmpty()) {
        IconButton(onClick = { searchQuery.value = "" }) {
            Icon(Icons.Filled.Clear, "Clear")
        }
    }
}
