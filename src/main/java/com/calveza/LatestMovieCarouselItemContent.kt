/*
 * Draws one clickable poster card for a lazy list from a fixed list of LatestMovieItem. Calling
 * the instance with an index picks that item and builds a rounded card whose click passes the item
 * to the supplied callback. An image loaded asynchronously from item.img is cropped to fill the
 * card.
 */
package com.calveza

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

class LatestMovieCarouselItemContent(
    private val items: List<LatestMovieItem>,
    private val onCardClick: (LatestMovieItem) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws IndexOutOfBoundsException.
        val item = items[index]

        // Clipping before background and clickable keeps both the gray fill and the click area
        // inside the rounded corners, and the gray shows until the image loads.
        Box(
            modifier = Modifier
                .width(120.dp)       // šírka karty
                .height(180.dp)      // výška plagátu
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray)
                .clickable { onCardClick(item) },
            contentAlignment = Alignment.TopStart

        ) {
            val context = LocalContext.current
            // The request uses the composition's context, and crossfade fades the image in once it
            // arrives.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(item.img)
                    .crossfade(true)
                    .build()
            )

            // Crop scales the image to cover the whole card and trims the overflow, so a 2:3
            // poster fits 120×180 exactly while other ratios lose edges.
            Image(
                painter = painter,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
