/*
 * Retrofit interface for the catalog search endpoint, sending the text as parameter q.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {
    @GET("search")
    suspend fun search(@Query("q") query: String): SearchResponse
}
