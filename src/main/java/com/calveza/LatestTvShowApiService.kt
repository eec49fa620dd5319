/*
 * Retrofit interface whose suspend call fetches the latest-tv-show list, callable only from
 * coroutines.
 */
package com.calveza

import retrofit2.http.GET

interface LatestTvShowApiService {
    @GET("latest-tv-show")
    suspend fun getLatestTvShows(): List<LatestTvShowItem>
}
