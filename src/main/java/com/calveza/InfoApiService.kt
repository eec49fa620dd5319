/*
 * Retrofit endpoint that fetches an InfoItem from info/{id}, putting id into the path without
 * URL-encoding it.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Path

interface InfoApiService {
    @GET("info/{id}")
    suspend fun getInfo(
        @Path("id", encoded = true) id: String
    ): InfoItem
}
