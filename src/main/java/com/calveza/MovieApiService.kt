/*
 * Retrofit suspend call fetching one movie page; page defaults to 1 when omitted.
 */
package com.calveza

import retrofit2.http.GET
import retrofit2.http.Query

interface MovieApiService {
    @GET("movie")
    suspend fun getMovieList(@Query("page") page: Int = 1): MovieListResponse
}
