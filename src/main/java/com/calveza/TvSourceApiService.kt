/*
 * Retrofit service that suspends while fetching a TvSourceResponse from a caller-supplied URL.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Url

interface TvSourceApiService {
    @GET
    suspend fun getSources(@Url url: String): TvSourceResponse
}
