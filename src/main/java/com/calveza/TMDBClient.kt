package com.calveza

/** TMDB season lookup used by the season list. */
object TMDBClient {
    suspend fun fetchSeason(tvId: Int, seasonNumber: Int): TmdbSeasonResponse =
        NetworkModule.tmdbApiService.getSeason(tvId, seasonNumber, TMDB_API_KEY)
}
