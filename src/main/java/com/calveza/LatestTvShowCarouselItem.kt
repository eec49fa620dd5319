/*
 * Renders one poster card in a lazy carousel of latest TV items. The caller passes the whole list
 * and an index. invoke looks up the item and builds an optional season/episode badge from its
 * filmInfo strings. It then draws a clipped 120x180 dp box whose image Coil loads asynchronously.
 * A click hands the item to onCardClick through LatestTvCardClick.
 */
package com.calveza

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

internal class LatestTvShowCarouselItem(
    private val items: List<LatestTvWithTmdb>,
    private val onCardClick: (LatestTvWithTmdb) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items, otherwise this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        // Extract season and episode from filmInfo
        val seasonText = item.item.filmInfo.find { it.contains("SS", ignoreCase = true) }
        val episodeText = item.item.filmInfo.find { it.contains("EPS", ignoreCase = true) }
        
        // Extract numbers and format as S02E03
        val seasonNum = seasonText?.replace(Regex("[^0-9]"), "")
        // Every non-digit is stripped, so "SS 02" gives "02" and "EPS 3" gives "3", making the
        // badge "S02E3"; numbers are not padded, so the S02E03 form appears only when the source
        // already has two digits.
        val episodeNum = episodeText?.replace(Regex("[^0-9]"), "")
        // A missing entry (null) or one with no digits (empty string) suppresses the badge, so it
        // appears only when both numbers exist.
        val episodeCode = if (!seasonNum.isNullOrEmpty() && !episodeNum.isNullOrEmpty()) {
            "S${seasonNum}E${episodeNum}"
        } else {
            null
        }
        
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray)
                .clickable(onClick = LatestTvCardClick(onCardClick, item))
        ) {
            val context = LocalContext.current
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(item.item.img).crossfade(true).build()
            )
            // Crop fills the fixed card size and cuts off any overflow, while crossfade fades the
            // image in once it loads.
            Image(
                painter = painter,
                contentDescription = item.item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            
            // Episode badge at bottom right
            if (episodeCode != null) {
                // Only the top-start corner is rounded, so the badge sits flush in the card's
                // bottom-right corner, which the outer clip already rounds.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .background(
                            color = Color.Black.copy(alpha = 0.7f),
                            shape = RoundedCornerShape(topStart = 8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = episodeCode,
                        color = Color.White,
                        fontSize = MaterialTheme.typography.caption.fontSize,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
