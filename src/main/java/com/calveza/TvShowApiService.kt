/*
 * Both calls GET tv-show, and getTvShowList also sends a page query that defaults to 1.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Query

interface TvShowApiService {
    @GET("tv-show")
    suspend fun getTvShows(): TvShowResponse

    @GET("tv-show")
    suspend fun getTvShowList(@Query("page") page: Int = 1): TvShowListResponse
}
