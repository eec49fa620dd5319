/*
 * Retrofit service that fetches country content from a URL given on each call.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Url

interface CountryApiService {
    @GET
    suspend fun getCountryContent(@Url url: String): CountryResponse
}
