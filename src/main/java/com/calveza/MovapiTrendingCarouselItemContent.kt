/*
 * Builds the index-based item renderer for a lazy carousel: each call reads items[index], so the
 * index must lie within the list, and draws a 120 by 180 dp rounded card with a poster and an
 * optional season/episode badge. Season and episode come from the first filmInfo strings
 * containing "SS" and "EPS" (in any case), stripped down to their digits, so ["SS 2", "EPS 10"]
 * gives "S2E10". The badge appears only when the type is "tv" in any case and both digit strings
 * are non-empty. Tap and double-tap each pass their own callback, with the item, to
 * MovapiTrendingWithTmdbCardClick.
 */
package com.calveza

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kotlin.text.Regex

// Item content for the trending carousel row: a poster card with an
// optional "S<season>E<episode>" badge for TV entries.
@OptIn(ExperimentalFoundationApi::class)
fun MovapiTrendingCarouselItemContent(
    items: List<TrendingWithTmdb>,
    onCardClick: (TrendingWithTmdb) -> Unit,
    onCardDoubleClick: (TrendingWithTmdb) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val movie = items[index]

    val isTv = movie.item.type.equals("tv", ignoreCase = true)
    val season = movie.item.filmInfo
        .firstOrNull { it.contains("SS", ignoreCase = true) }
        ?.replace(Regex("[^0-9]"), "")
    val episode = movie.item.filmInfo
        .firstOrNull { it.contains("EPS", ignoreCase = true) }
        ?.replace(Regex("[^0-9]"), "")
    val badgeText = if (isTv && !season.isNullOrEmpty() && !episode.isNullOrEmpty()) {
        "S${season}E${episode}"
    } else null

    Box(
        modifier = Modifier
            .width(120.dp)
            .height(180.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.DarkGray)
            .combinedClickable(
                onClick = MovapiTrendingWithTmdbCardClick(onCardClick, movie),
                onDoubleClick = MovapiTrendingWithTmdbCardClick(onCardDoubleClick, movie)
            )
    ) {
        // The image request needs a Context, taken from LocalContext, so it must be built during
        // composition; crossfade fades the poster in once it loads.
        val imagePainter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(movie.item.img)
                .crossfade(true)
                .build()
        )

        // Crop scales the poster to cover the whole card and cuts off the overflow, the title
        // serves as its accessibility description, and the dark gray background shows wherever the
        // image draws nothing.
        Image(
            painter = imagePainter,
            contentDescription = movie.item.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )

        // A null badge, for non-TV items or missing digits, leaves only the poster.
        if (badgeText != null) {
            // Declared after the image so it draws on top; only its top-start corner is rounded
            // because the card's own clip already rounds the bottom-end corner.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(
                        Color.Black.copy(alpha = 0.7f),
                        shape = RoundedCornerShape(topStart = 8.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = badgeText,
                    color = Color.White,
                    fontSize = MaterialTheme.typography.caption.fontSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
