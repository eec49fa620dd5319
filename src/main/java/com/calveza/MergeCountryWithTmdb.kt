/*
 * Wraps a country catalog item as a movie item and attaches a poster, backdrop and overview from
 * the first TMDB multi-search match for its title.
 */
package com.calveza

suspend fun mergeCountryWithTmdb(item: CountryItem): LatestWithTmdb {
    val tmdb = try {
        val search = NetworkModule.tmdbApiService.searchMulti(
            TMDB_API_KEY,
            item.title
        )
        search.results.firstOrNull()
    } catch (e: Exception) {
        null
    }
    return LatestWithTmdb(
        item = LatestMovieItem(
            id = item.id,
            img = item.img,
            title = item.title,
            type = item.type,
            filmInfo = item.filmInfo
        ),
        tmdbPoster = tmdb?.poster_path?.let { "https://image.tmdb.org/t/p/w500$it" },
        tmdbBackdrop = tmdb?.backdrop_path?.let { "https://image.tmdb.org/t/p/w780$it" },
        tmdbDescription = tmdb?.overview
    )
}
