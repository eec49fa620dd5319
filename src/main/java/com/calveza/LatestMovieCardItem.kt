/*
 * Renders one fixed-size poster card for a lazy list. It looks up the entry at the given index and
 * builds an optional season/episode badge from its filmInfo strings. It loads the poster
 * asynchronously with Coil and sends the entry to onCardClick when the card is tapped.
 */
package com.calveza

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

/**
 * Holds the list and the click callback; each invoke call renders the card for one index.
 */
class LatestMovieCardItem(
    private val items: List<LatestWithTmdb>,
    private val onCardClick: (LatestWithTmdb) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the index must come from this same list.
        val latest = items[index]

        // Takes the first filmInfo entry containing "SS" in any letter case, or null when none
        // does.
        val seasonRaw =
            latest.item.filmInfo.firstOrNull {
                it.contains("SS", true)
        }

        val episodeRaw =
            latest.item.filmInfo.firstOrNull {
                it.contains("EPS", true)
        }

        // Removes every non-digit, so "SS 2" gives "2"; all digits in the entry are joined
        // together, and leading zeros are kept.
        val seasonNumber = seasonRaw?.replace("[^0-9]".toRegex(), "")
        val episodeNumber = episodeRaw?.replace("[^0-9]".toRegex(), "")

        // Built only when both numbers are non-empty, so "SS 2" and "EPS 05" give "S2E05"; a
        // season with no episode shows no badge.
        val episodeLabel =
            if (!seasonNumber.isNullOrEmpty() && !episodeNumber.isNullOrEmpty()) {
            "S${seasonNumber}E${episodeNumber}"
        } else null

        Box(
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray)
                .clickable(onClick = LatestMovieCarouselWithTmdbClick(onCardClick, latest))
        ) {

            // The poster fills the card and is cropped to the 120x180 dp box; crossfade fades it
            // in once it loads.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(latest.item.img)
                        .crossfade(true)
                        .build()
            ),
                contentDescription = latest.item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            if (episodeLabel != null) {
                // Pinned bottom-right on a 70% black background; only its inner top-left corner is
                // rounded, and the card's clip rounds the outer corner.
                Box(
                    modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(
                        Color.Black.copy(alpha = 0.7f),
                        RoundedCornerShape(topStart = 8.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text(
                    text = episodeLabel,
                    color = Color.White,
                    fontSize = MaterialTheme.typography.caption.fontSize,
                    fontWeight = FontWeight.Bold
                )
            }
            }
        }
    }
}
