/*
 * Retrofit interface whose suspend call fetches the latest-movie list, callable only from
 * coroutines.
 */
package com.calveza

import retrofit2.http.GET

interface LatestMovieApiService {
    @GET("latest-movie")
    suspend fun getLatestMovies(): List<LatestMovieItem>
}
