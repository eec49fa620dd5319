/*
 * Chooses the display image for a spotlight item in this order: the TMDB backdrop, then the TMDB
 * poster, then the item's own image. It also carries TMDB's overview text and logs each step under
 * the TMDB tag.
 */
package com.calveza

import android.util.Log

suspend fun mergeSpotlightWithTmdb(spotlight: SpotlightItem): SpotlightWithTmdb {
    val tmdb = try {
        Log.d("TMDB", "Searching for: ${spotlight.title}")
        val search = NetworkModule.tmdbApiService.searchMulti(
            TMDB_API_KEY,
            spotlight.title
        )
        Log.d("TMDB", "Search results for ${spotlight.title}: ${search.results.size}")
        search.results.firstOrNull()
    } catch (e: Exception) {
        Log.e("TMDB", "Error searching for ${spotlight.title}: ${e.message}")
        null
    }
    
    // Determine the best image URL to use
    val finalImageUrl = when {
        // The backdrop is checked first, so a match with both paths gives the w780 backdrop URL.
        tmdb?.backdrop_path != null -> {
            Log.d("TMDB", "Using backdrop for ${spotlight.title}: ${tmdb.backdrop_path}")
            "https://image.tmdb.org/t/p/w780${tmdb.backdrop_path}"
        }
        tmdb?.poster_path != null -> {
            Log.d("TMDB", "Using poster for ${spotlight.title}: ${tmdb.poster_path}")
            "https://image.tmdb.org/t/p/w500${tmdb.poster_path}"
        }
        else -> {
            Log.d("TMDB", "Using original image for ${spotlight.title}")
            // As a result, tmdbImage is null only when the item's own img is.
            spotlight.img
        }
    }
    
    return SpotlightWithTmdb(
        spotlight = spotlight,
        tmdbImage = finalImageUrl,
        tmdbDescription = tmdb?.overview
    )
}
