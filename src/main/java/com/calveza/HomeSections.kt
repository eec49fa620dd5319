/*
 * Home screen sections, carousels and dialogs. The section and details functions wrap helper
 * content classes, so the screen can call them as plain composables with its shared MutableStates.
 * Each selection state a section takes is the same type its details wrapper reads. The carousels
 * key their LazyRow items on item ids. The dialogs share HomeDialogContent and pick the first
 * image available among the TMDB backdrop, the TMDB poster and the item's own image.
 * MovapiHeroDialogContent fetches its TMDB data itself while it is shown.
 */
package com.calveza

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Builds SpotlightPagerItem and invokes it with this item scope.
 */
@Composable
internal fun LazyItemScope.SpotlightSection(pagerState: PagerState, spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>, onShowDetails: (String) -> Unit) =
    SpotlightPagerItem(pagerState, spotlightWithTmdb, onShowDetails).invoke(this)

/**
 * The selection state's type is MovapiTrendingItem, the same type that TrendingTvSection and
 * TrendingDetails take.
 */
@Composable
internal fun LazyItemScope.TrendingMoviesSection(onShowDetails: (String) -> Unit, trendingMoviesWithTmdb: MutableState<List<TrendingWithTmdb>?>, selectedTrendingMovie: MutableState<MovapiTrendingItem?>) =
    TrendingSectionItem(onShowDetails, trendingMoviesWithTmdb, selectedTrendingMovie).invoke(this)

@Composable
internal fun LazyItemScope.TrendingTvSection(onShowDetails: (String) -> Unit, trendingTvWithTmdb: MutableState<List<TrendingWithTmdb>?>, selectedTrendingMovie: MutableState<MovapiTrendingItem?>) =
    HomeScreenTrendingTvItemContent(onShowDetails, trendingTvWithTmdb, selectedTrendingMovie).invoke(this)

@Composable
internal fun LazyItemScope.LatestMovieSection(latestWithTmdb: MutableState<List<LatestWithTmdb>?>, selectedLatestMovieWithTmdb: MutableState<LatestWithTmdb?>) =
    HomeScreenRecentMoviesItemContent(latestWithTmdb, selectedLatestMovieWithTmdb).invoke(this)

@Composable
internal fun LazyItemScope.LatestTvSection(latestTvWithTmdb: MutableState<List<LatestTvWithTmdb>?>, selectedLatestTvWithTmdb: MutableState<LatestTvWithTmdb?>) =
    HomeScreenRecentTvItemContent(latestTvWithTmdb, selectedLatestTvWithTmdb).invoke(this)

/**
 * The kr items use the LatestWithTmdb type, the same type as the latest movies.
 */
@Composable
internal fun LazyItemScope.KrSection(krWithTmdb: MutableState<List<LatestWithTmdb>?>, selectedKrWithTmdb: MutableState<LatestWithTmdb?>) =
    HomeScreenKoreanItemContent(krWithTmdb, selectedKrWithTmdb).invoke(this)

@Composable
internal fun LatestMovieDetails(onShowDetails: (String) -> Unit, selectedLatestMovieWithTmdb: MutableState<LatestWithTmdb?>) =
    HomeScreenLatestMovieDialog(onShowDetails, selectedLatestMovieWithTmdb).invoke()

@Composable
internal fun LatestTvDetails(onShowDetails: (String) -> Unit, selectedLatestTvWithTmdb: MutableState<LatestTvWithTmdb?>) =
    HomeScreenLatestTvDialog(onShowDetails, selectedLatestTvWithTmdb).invoke()

/**
 * Reuses LatestMovieDialogLambda, because the kr selection has the same LatestWithTmdb type as the
 * latest movies.
 */
@Composable
internal fun KrDetails(onShowDetails: (String) -> Unit, selectedKrWithTmdb: MutableState<LatestWithTmdb?>) =
    LatestMovieDialogLambda(onShowDetails, selectedKrWithTmdb).invoke()

@Composable
internal fun TrendingDetails(onShowDetails: (String) -> Unit, selectedTrendingMovie: MutableState<MovapiTrendingItem?>) =
    MovapiHeroDialogLambda(onShowDetails, selectedTrendingMovie).invoke()

/**
 * Declared on CoroutineScope, so SpotlightAutoScroll is invoked with the caller's scope.
 */
internal suspend fun CoroutineScope.autoScroll(pagerState: PagerState, spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>) =
    SpotlightAutoScroll(pagerState, spotlightWithTmdb).invoke(this)

@Composable
fun LatestMovieCarouselWithTmdb(latestItems: List<LatestWithTmdb>, onCardClick: (LatestWithTmdb) -> Unit) {
    // A horizontal row with 16dp side padding and 8dp between cards.
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(
            latestItems.size,
            key = LatestMovieCarouselWithTmdbKey({ (it as LatestWithTmdb).item.id }, latestItems),
            contentType = LatestMovieCarouselWithTmdbContentType(LatestMovieCarouselWithTmdbDefaultContentType, latestItems)
        ) { index -> LatestMovieCardItem(latestItems, onCardClick)(this, index) }
    }
}

@Composable
fun LatestTvShowCarouselWithTmdb(latestItems: List<LatestTvWithTmdb>, onCardClick: (LatestTvWithTmdb) -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(
            latestItems.size,
            key = LatestTvItemKey({ it.item.id }, latestItems),
            contentType = LatestTvItemContentType(LatestTvNullContentType, latestItems)
        ) { index -> LatestTvShowCarouselItem(latestItems, onCardClick)(this, index) }
    }
}

/** A tap on a card calls onCardClick; a double tap calls onCardDoubleClick. */
@Composable
fun MovapiTrendingCarouselWithTmdb(
    trendingItems: List<TrendingWithTmdb>,
    onCardClick: (TrendingWithTmdb) -> Unit,
    onCardDoubleClick: (TrendingWithTmdb) -> Unit
) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(
            trendingItems.size,
            key = MovapiTrendingWithTmdbKey({ it!!.item.id }, trendingItems),
            contentType = MovapiTrendingWithTmdbContentType(MovapiTrendingWithTmdbNullKey, trendingItems),
            itemContent = MovapiTrendingCarouselItemContent(trendingItems, onCardClick, onCardDoubleClick)
        )
    }
}

/** One spotlight page: the TMDB image (or the item's own), title and TMDB overview; a tap opens details. */
@Composable
fun SpotlightHeroItemWithTmdbView(itemWithTmdb: SpotlightWithTmdb, modifier: Modifier, onShowDetails: () -> Unit) {
    // Clickable comes after clip, so the tap area and ripple follow the rounded corners.
    Box(modifier = modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)).clickable(onClick = onShowDetails)) {
        AsyncImage(
            model = itemWithTmdb.tmdbImage ?: itemWithTmdb.spotlight.img,
            contentDescription = itemWithTmdb.spotlight.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // A 60% black strip along the bottom keeps the white text readable over any image.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.6f))
                .padding(16.dp)
        ) {
            Text(itemWithTmdb.spotlight.title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h5)
            // The overview is shown only when TMDB supplied one, cut to three lines.
            itemWithTmdb.tmdbDescription?.let { Text(it, color = Color.White, maxLines = 3, overflow = TextOverflow.Ellipsis) }
        }
    }
}

@Composable
fun LatestMovieDialogContentWithTmdb(selectedMovieWithTmdb: LatestWithTmdb, onDismiss: () -> Unit, onShowDetails: (LatestWithTmdb) -> Unit) =
    HomeDialogContent(
        image = selectedMovieWithTmdb.tmdbBackdrop ?: selectedMovieWithTmdb.tmdbPoster ?: selectedMovieWithTmdb.item.img,
        title = selectedMovieWithTmdb.item.title,
        overview = selectedMovieWithTmdb.tmdbDescription,
        onDismiss = onDismiss,
        onDetails = { onShowDetails(selectedMovieWithTmdb) }
    )

@Composable
fun LatestTvShowDialogContentWithTmdb(selectedTvShowWithTmdb: LatestTvWithTmdb, onDismiss: () -> Unit, onShowDetails: (LatestTvWithTmdb) -> Unit) =
    HomeDialogContent(
        image = selectedTvShowWithTmdb.tmdbBackdrop ?: selectedTvShowWithTmdb.tmdbPoster ?: selectedTvShowWithTmdb.item.img,
        title = selectedTvShowWithTmdb.item.title,
        overview = selectedTvShowWithTmdb.tmdbDescription,
        onDismiss = onDismiss,
        onDetails = { onShowDetails(selectedTvShowWithTmdb) }
    )

/** Looks the movie up on TMDB for its images and overview while the dialog is shown. */
@Composable
fun MovapiHeroDialogContent(movie: MovapiTrendingItem, onDismiss: () -> Unit, onGoToDetail: () -> Unit) {
    // remember(movie) resets all three values to null when a different movie is passed, so a new
    // dialog does not start with the previous movie's images.
    val tmdbBackdrop = remember(movie) { mutableStateOf<String?>(null) }
    val tmdbPoster = remember(movie) { mutableStateOf<String?>(null) }
    val tmdbDescription = remember(movie) { mutableStateOf<String?>(null) }
    // Restarts for each new movie. loadTmdbMovie writes into the three states, and the dialog
    // recomposes as they fill.
    LaunchedEffect(movie) { loadTmdbMovie(movie, tmdbBackdrop, tmdbPoster, tmdbDescription) }
    // movie.img shows until TMDB data arrives. After that the backdrop replaces it, or the poster
    // if there is no backdrop.
    HomeDialogContent(tmdbBackdrop.value ?: tmdbPoster.value ?: movie.img, movie.title, tmdbDescription.value, onDismiss, onGoToDetail)
}

/** Shared dialog body: image, title, overview, then "View details" and "Close" buttons. */
@Composable
private fun HomeDialogContent(image: String?, title: String, overview: String?, onDismiss: () -> Unit, onDetails: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black, RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // AsyncImage is always composed here, so a null image still takes up the 200dp slot.
        AsyncImage(
            model = image,
            contentDescription = title,
            modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
        Text(title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6, modifier = Modifier.padding(top = 8.dp))
        // The overview is skipped when null and cut to six lines.
        overview?.let { Text(it, color = Color.White, maxLines = 6, overflow = TextOverflow.Ellipsis) }
        // Buttons sit at the end of the row: Close first, then the red View details.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) { Text("Close", color = Color.White) }
            Button(onClick = onDetails, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)) {
                Text("View details", color = Color.White)
            }
        }
    }
}
