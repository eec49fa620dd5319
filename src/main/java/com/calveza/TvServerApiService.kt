/*
 * Fetches a list of server items by GET from a URL passed in each call.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Url

interface TvServerApiService {
    @GET
    suspend fun getServers(@Url url: String): List<TvServerItem>
}
