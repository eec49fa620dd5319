/*
 * Declares the Retrofit suspend endpoints that list countries and fetch one country's content by
 * id, one page at a time.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CountryListApiService {
    @GET("country-list")
    suspend fun getCountryList(): List<CountryListItem>

    /**
     * Omitting page requests page 1.
     */
    @GET("country/{countryId}")
    suspend fun getCountryContent(
        @Path("countryId") countryId: String,
        @Query("page") page: Int = 1
    ): CountryContentResponse
}
