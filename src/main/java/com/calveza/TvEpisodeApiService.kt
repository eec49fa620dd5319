/*
 * Retrofit interface; since @Url supplies each request's address, callers build it, and the
 * suspend function needs a coroutine.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Url

interface TvEpisodeApiService {
    @GET
    suspend fun getTvEpisodes(@Url url: String): List<TvEpisodeItem>
}
