/*
 * Attaches a TMDB poster, backdrop and overview to a latest-movie item, taken from the first
 * multi-search result for its title.
 */
package com.calveza

suspend fun mergeLatestMovieWithTmdb(item: LatestMovieItem): LatestWithTmdb {
    val tmdb = try {
        val search = NetworkModule.tmdbApiService.searchMulti(
            TMDB_API_KEY,
            item.title
        )
        search.results.firstOrNull()
    } catch (e: Exception) {
        null
    }
    // Each path is appended to a fixed-size image base (w500 poster, w780 backdrop), and a null
    // path stays null instead of becoming a bare base URL.
    return LatestWithTmdb(
        item = item,
        tmdbPoster = tmdb?.poster_path?.let { "https://image.tmdb.org/t/p/w500$it" },
        tmdbBackdrop = tmdb?.backdrop_path?.let { "https://image.tmdb.org/t/p/w780$it" },
        tmdbDescription = tmdb?.overview
    )
}
