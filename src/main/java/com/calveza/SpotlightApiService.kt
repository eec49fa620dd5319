/*
 * Retrofit interface fetching the spotlight item list with GET spotlight.
 */
package com.calveza

import retrofit2.http.GET

interface SpotlightApiService {
    @GET("spotlight")
    suspend fun getSpotlight(): List<SpotlightItem>
}
