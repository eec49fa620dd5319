/*
 * Draws a titled horizontal row of recommendation cards, and tapping a card writes that item into
 * a shared MutableState that the hero dialog content reads and clears. Each card is a column 100dp
 * wide with a 150dp image box above a title.
 */
package com.calveza

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/** "You May Also Like" header and a horizontal row of recommendations; tapping one selects it. */
@Composable
internal fun RecsRowContent(
  recs: List<InfoYouMayAlsoLikeItem>,
  selectedRecState: MutableState<InfoYouMayAlsoLikeItem?>,
) {
  Text(
    text = "You May Also Like",
    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
    color = Color.White,
    fontWeight = FontWeight.Bold,
    style = MaterialTheme.typography.h6
  )
  // The 16dp padding at each end of the row matches the header's start padding, and cards sit 12dp
  // apart.
  LazyRow(
    contentPadding = PaddingValues(horizontal = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    // Each item becomes a fixed-width card, and a tap anywhere on it stores that item as the
    // selection.
    items(recs) { item ->
      Column(
        Modifier
          .width(100.dp)
          .clickable { selectedRecState.value = item }
      ) {
        // The rounded dark grey box keeps its 150dp height even without an image, so the cards
        // stay aligned.
        Box(
          Modifier
            .height(150.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray)
        ) {
          // When img is null no Image is drawn; otherwise coil loads the URL and Crop fills the
          // box, trimming any overflow.
          item.img?.let { imgUrl ->
            Image(
              painter = rememberAsyncImagePainter(imgUrl),
              contentDescription = item.title,
              modifier = Modifier.fillMaxSize(),
              contentScale = ContentScale.Crop
            )
          }
        }
        Spacer(Modifier.height(6.dp))
        // A null title shows as empty text, and long titles stop at two lines with an ellipsis.
        Text(
          text = item.title ?: "",
          color = Color.White,
          fontSize = MaterialTheme.typography.body2.fontSize,
          fontWeight = FontWeight.SemiBold,
          maxLines = 2,
          overflow = TextOverflow.Ellipsis
        )
      }
    }
  }
}
