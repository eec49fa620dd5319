/*
 * Renders one trending item as a fixed-size poster card in a lazy list. The caller passes a
 * position, the card looks up that item in the list it was built with, and a tap hands the item to
 * the click callback.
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

class MovapiTrendingItemContent(
    private val items: List<MovapiTrendingItem>,
    private val onCardClick: (MovapiTrendingItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val trending = items[index]
        // The card is 120 by 180 dp, a 2:3 poster ratio. The clip comes before background and
        // clickable, so the grey backdrop and the touch ripple both get 10 dp corners.
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray)
                .clickable { onCardClick(trending) },
            contentAlignment = Alignment.TopStart
        ) {
            // Coil loads trending.img asynchronously with a crossfade, and the grey background
            // shows until it arrives. Crop fills the card and trims whichever side overflows.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(trending.img)
                        .crossfade(true)
                        .build()
                ),
                contentDescription = trending.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
