/*
 * Same enrichment as the movie version but without logging: it searches TMDB by title, takes the
 * first hit, and turns any failure into null image URLs.
 */
package com.calveza

suspend fun trendingTvWithTmdb(item: MovapiTrendingItem): TrendingWithTmdb {
    val tmdb = try {
        NetworkModule.tmdbApiService.searchMulti(TMDB_API_KEY, item.title).results.firstOrNull()
    } catch (e: Exception) { null }
    return TrendingWithTmdb(
        item = item,
        tmdbPoster = tmdb?.poster_path?.let { "https://image.tmdb.org/t/p/w500$it" },
        tmdbBackdrop = tmdb?.backdrop_path?.let { "https://image.tmdb.org/t/p/w780$it" }
    )
}
