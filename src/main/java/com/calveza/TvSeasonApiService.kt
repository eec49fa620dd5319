/*
 * Retrofit interface fetching seasons from a caller-built @Url, called from a coroutine.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Url

interface TvSeasonApiService {
    @GET
    suspend fun getTvSeasons(@Url url: String): List<TvSeasonItem>
}
