/*
 * Retrofit suspend call that fetches the trending endpoint into MovapiTrendingResponse.
 */
package com.calveza

import retrofit2.http.GET

interface MovapiApiService {
    @GET("trending")
    suspend fun getTrending(): MovapiTrendingResponse
}
