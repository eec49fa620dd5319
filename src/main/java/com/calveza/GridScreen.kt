/*
 * Shared building blocks for the genre and country grid screens. GridScreenFrame lays out a title,
 * an optional error line and a fixed three-column lazy grid whose items the caller supplies, with
 * a spinner drawn over the grid while loading. GridCard is the poster cell, with a second action
 * on its icon button. GridItemDialog is the popup for one item, with its own details and close
 * actions.
 */
package com.calveza

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/** Title, error text and a three-column grid with a spinner over it while a page loads. */
@Composable
fun GridScreenFrame(title: String, isLoading: Boolean, error: String?, gridState: LazyGridState, content: LazyGridScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        GridScreenTitle(title)
        // The error line sits above the grid and leaves the grid in place, so items already loaded
        // stay visible.
        if (error != null) Text(text = error, color = Color.Red.copy(alpha = 0.7f), modifier = Modifier.padding(horizontal = 16.dp))
        Box(modifier = Modifier.fillMaxSize()) {
            // The grid uses the caller's gridState, so the screens can watch its visible items
            // from outside.
            LazyVerticalGrid(columns = GridCells.Fixed(3), state = gridState, contentPadding = PaddingValues(8.dp), content = content)
            // Drawn after the grid inside the Box, so the spinner overlays the items instead of
            // replacing them.
            if (isLoading) CircularProgressIndicator(color = Color.Red, modifier = Modifier.align(Alignment.Center))
        }
    }
}

/** The bold white screen title. */
@Composable
fun GridScreenTitle(title: String) {
    // The font size comes from the theme's h5; the weight and color are fixed.
    Text(text = title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = MaterialTheme.typography.h5.fontSize, modifier = Modifier.padding(16.dp))
}

/** Poster and title; tapping it calls onClick, the small icon button calls onSecondClick. */
@Composable
fun GridCard(title: String, img: String?, onClick: () -> Unit, onSecondClick: () -> Unit, icon: ImageVector = Icons.Default.Info, iconDescription: String = "Details") {
    // Padding comes before clickable, so the 4dp margin is not part of the tap area.
    Column(modifier = Modifier.padding(4.dp).clickable(onClick = onClick)) {
        // A fixed 2:3 ratio keeps every row the same height. The grey background shows when img is
        // null or the image has not loaded.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)).background(Color.DarkGray)) {
            if (img != null) AsyncImage(model = img, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            // The icon button handles its own taps inside the clickable column, so a tap on it
            // calls onSecondClick instead of onClick.
            IconButton(onClick = onSecondClick, modifier = Modifier.align(Alignment.BottomEnd)) {
                Icon(icon, contentDescription = iconDescription, tint = Color.White)
            }
        }
        // Titles are cut to two lines with an ellipsis.
        Text(text = title, color = Color.White, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** Title, poster and a "type • film info" line, with "Details" (onDetails) and "Close" (onDismiss) buttons. */
@Composable
fun GridItemDialog(title: String, img: String?, type: String, filmInfo: List<String>, onDismiss: () -> Unit, onDetails: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title, fontWeight = FontWeight.Bold) },
        text = {
            Column {
                if (img != null) AsyncImage(model = img, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(8.dp)))
                // The type comes first, then each film info entry. For example, type "Movie" with
                // ["2020", "120m"] gives "Movie • 2020 • 120m". An empty filmInfo leaves just the
                // type.
                Text(text = (listOf(type) + filmInfo).joinToString(" • "), modifier = Modifier.padding(top = 8.dp))
            }
        },
        confirmButton = { TextButton(onClick = onDetails) { Text("Details", color = Color.White) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Close", color = Color.White) } },
        backgroundColor = Color.Black,
        contentColor = Color.White
    )
}
