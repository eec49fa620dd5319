/*
 * Declares the Retrofit suspend endpoints that list genres and fetch one genre's content by id,
 * one page at a time.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GenreApiService {
    @GET("genre-list")
    suspend fun getGenreList(): List<GenreItem>

    /**
     * Omitting page requests page 1.
     */
    @GET("genre/{genreId}")
    suspend fun getGenreContent(
        @Path("genreId") genreId: String,
        @Query("page") page: Int = 1
    ): GenreContentResponse
}
