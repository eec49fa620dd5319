/*
 * Refreshes the six home-screen lists. Five fetches start at once, then each list's items are
 * merged with TMDB data in parallel, published to its Compose state and saved on the IO
 * dispatcher, one list after another. Any exception other than cancellation stops the remaining
 * lists and sets the error text. isLoading is cleared however the refresh ends.
 */
package com.calveza

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * The async blocks are children of the receiver scope, so the function must run inside a coroutine
 * of the caller's scope.
 */
internal suspend fun CoroutineScope.homeScreenRefresh(
    context: Context,
    spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>,
    trendingMoviesWithTmdb: MutableState<List<TrendingWithTmdb>?>,
    trendingTvWithTmdb: MutableState<List<TrendingWithTmdb>?>,
    latestWithTmdb: MutableState<List<LatestWithTmdb>?>,
    latestTvWithTmdb: MutableState<List<LatestTvWithTmdb>?>,
    krWithTmdb: MutableState<List<LatestWithTmdb>?>,
    error: MutableState<String?>,
    isLoading: MutableState<Boolean>
) {
    try {
        try {
            Log.d("TMDB", "Starting data refresh...")
            val spotlightDeferred = async {
                fetchSpotlight()
            }
            val trendingDeferred = async { fetchTrending() }
            val latestMoviesDeferred = async { fetchLatestMovies() }
            val latestTvDeferred = async { fetchLatestTvShows() }
            // All five requests are in flight before the first await, so the wait is roughly the
            // slowest request rather than the sum of all five.
            val krDeferred = async { fetchKrCountry() }

            val spotlight = spotlightDeferred.await()
            Log.d("TMDB", "Spotlight list loaded: ${spotlight.size} items")

            // Test TMDB API connection; a failure here is logged and loading continues
            try {
                Log.d("TMDB", "Testing TMDB API connection...")
                // The search result is used only for the logged count, and the other fetches keep
                // running meanwhile.
                val testResponse = NetworkModule.tmdbApiService.searchMulti(
                    TMDB_API_KEY,
                    "test"
                )
                Log.d("TMDB", "TMDB API test successful: ${testResponse.results.size} results")
            } catch (e: Exception) {
                Log.e("TMDB", "TMDB API test failed: ${e.message}")
                Log.w("TMDB", "Continuing without TMDB integration - using original images")
            }
            // await rethrows a fetch's exception into the generic catch below. Because nothing is
            // published before these awaits finish, a failed fetch leaves every list unchanged and
            // only sets the error.
            val trendingResponse = trendingDeferred.await()
            val latestMovies = latestMoviesDeferred.await()
            val latestTv = latestTvDeferred.await()
            val krResponse = krDeferred.await()

            // Spotlight
            val spotlightMerged = spotlight
                .map { async { mergeSpotlightWithTmdb(it) } }
                .awaitAll()

            // The merged list is published before it is saved on the IO dispatcher.
            // awaitAll keeps the input order.
            spotlightWithTmdb.value = spotlightMerged
            // withContext suspends until the save is done, so the next merge waits for it. If,
            // say, the trending TV merge throws, spotlight and trending movies stay updated and
            // saved while the later four lists keep their old values.
            withContext(Dispatchers.IO) { saveSpotlightList(context, spotlightMerged) }

            // Trending Movies
            val trendingMoviesMerged = trendingResponse.trendingMovies
                .map { async { trendingMovieWithTmdb(it) } }
                .awaitAll()

            trendingMoviesWithTmdb.value = trendingMoviesMerged
            withContext(Dispatchers.IO) { saveTrendingMoviesList(context, trendingMoviesMerged) }

            // Trending TV
            val trendingTvMerged = trendingResponse.trendingTvShows
                .map { async { trendingTvWithTmdb(it) } }
                .awaitAll()

            trendingTvWithTmdb.value = trendingTvMerged
            withContext(Dispatchers.IO) { saveTrendingTvList(context, trendingTvMerged) }

            // Latest Movies
            val latestMoviesMerged = latestMovies
                .map { async { mergeLatestMovieWithTmdb(it) } }
                .awaitAll()

            latestWithTmdb.value = latestMoviesMerged
            withContext(Dispatchers.IO) { saveLatestList(context, latestMoviesMerged) }

            // Latest TV
            val latestTvMerged = latestTv
                .map { async { mergeLatestTvWithTmdb(it) } }
                .awaitAll()

            latestTvWithTmdb.value = latestTvMerged
            withContext(Dispatchers.IO) { saveLatestTvList(context, latestTvMerged) }

            // KR country list
            val krMerged = krResponse.data
                .map { async { mergeCountryWithTmdb(it) } }
                .awaitAll()

            krWithTmdb.value = krMerged
            withContext(Dispatchers.IO) { saveKrList(context, krMerged) }

            // The error is cleared only after all six lists have been published and saved.
            error.value = null
        } catch (e: CancellationException) {
            // Leaving the screen cancels the refresh; that is not a failure.
            throw e
        } catch (e: Exception) {
            error.value = "Failed to load data: ${e.localizedMessage}"
        }
    } finally {
        // This also runs when cancellation is rethrown, so the loading flag never stays true.
        isLoading.value = false
    }
}
