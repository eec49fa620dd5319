package com.calveza

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

// One poster card per movie; falls back to the backdrop when no poster is set.
fun LazyListScope.tmdbSpotlightItems(movies: List<TmdbMovie>) {
    // Each movie yields one fixed 120 by 180 dp card. No key is passed, so cards are tracked by
    // list position.
    items(movies) { movie ->
        Box(
            modifier = Modifier
                .width(120.dp)
                .height(180.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.DarkGray),
        ) {
            val context = LocalContext.current
            // The painter is remembered for the card, so recomposition does not restart the load.
            // The poster path wins when both paths are set; with neither, no image is requested.
            val imagePainter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data((movie.poster_path ?: movie.backdrop_path)?.let { TMDB_IMAGE_BASE_URL + it })
                    .crossfade(true)
                    .build()
            )
            // Crop fills the card and trims overflow. The description falls back to name, then to
            // an empty string.
            Image(
                painter = imagePainter,
                contentDescription = movie.title ?: movie.name ?: "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
