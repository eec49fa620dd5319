/*
 * Runs a search for the query and lists the results. A LaunchedEffect keyed on the query loads
 * results into shared loading, error and result states. The column shows a title, any error and a
 * lazy list. Tapping a row writes its item into selectedItem, which makes the dialog appear.
 * SearchResultCard draws a row, and SearchItemDialog reuses the shared grid dialog.
 */
package com.calveza

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** Results of searching query (a blank query searches nothing); a tapped row opens SearchItemDialog. */
@Composable
fun SearchScreen(query: String, onShowDetails: (String) -> Unit) {
    val isLoading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val searchResults = remember { mutableStateOf<List<SearchItem>>(emptyList()) }
    val selectedItem = remember { mutableStateOf<SearchItem?>(null) }
    // Because the effect is keyed on query, a new query restarts it and cancels a load still
    // running. A blank query loads nothing, so the list stays empty and no spinner shows.
    LaunchedEffect(query) { if (query.isNotBlank()) loadSearchResults(query, isLoading, error, searchResults) }
    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        GridScreenTitle("Search: $query")
        // The error text sits above the list rather than replacing it.
        if (error.value != null) Text(text = error.value!!, color = Color.Red.copy(alpha = 0.7f), modifier = Modifier.padding(horizontal = 16.dp))
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                val items = searchResults.value
                // Rows are addressed by index into the snapshot taken just above, so each row
                // reads from the same list the count came from.
                items(items.size, contentType = ContentTypeFunction(NullKeyFunction, items)) { index ->
                    SearchItemContent(items, selectedItem, onShowDetails)(this, index)
                }
            }
            // The spinner is drawn after the list in the same Box, so it appears centered on top
            // of the list.
            if (isLoading.value) CircularProgressIndicator(color = Color.Red, modifier = Modifier.align(Alignment.Center))
        }
    }
    // The dialog is composed only while an item is selected.
    if (selectedItem.value != null) SearchDialogContent(onShowDetails, selectedItem)()
}

/** One result row: poster, title and type; tapping it calls onClick, the info button onShowDetails. */
@Composable
fun SearchResultCard(item: SearchItem, onClick: () -> Unit, onShowDetails: () -> Unit) {
    // The whole row is clickable. The info IconButton handles its own taps, so tapping it calls
    // onShowDetails and not onClick.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The grey box keeps a fixed 60 by 90 slot even when img is null, so rows stay aligned.
        Box(modifier = Modifier.size(60.dp, 90.dp).clip(RoundedCornerShape(6.dp)).background(Color.DarkGray)) {
            if (item.img != null) AsyncImage(model = item.img, contentDescription = item.title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the texts all the width left after the poster, spacer and button. A
        // title longer than two lines ends in an ellipsis.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.title, color = Color.White, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(text = item.type, color = Color.Gray)
        }
        IconButton(onClick = onShowDetails) { Icon(Icons.Default.Info, contentDescription = "Details", tint = Color.White) }
    }
}

@Composable
fun SearchItemDialog(item: SearchItem, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    GridItemDialog(item.title, item.img, item.type, item.filmInfo, onDismiss, onConfirm)
}
