/*
 * Builds the app's one OkHttpClient and the Retrofit services on top of it. An interceptor on
 * every request checks backendOverride. When that returns a parseable URL, the interceptor swaps
 * scheme, host and port and keeps path and query; otherwise the request goes out unchanged. Two
 * Retrofit instances share that client, one for the catalog base URL and one for TMDB. Each
 * service property is created from one of them when the object is first used.
 */
package com.calveza

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {
    private const val CATALOG_BASE_URL = "https://catalog-api.example/"
    private const val TMDB_BASE_URL = "https://api.themoviedb.org/3/"

    /** Sends each request to the host of the BACKEND_PROPERTY setting, keeping its path. */
    val client = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val request = chain.request()
            // An unset or blank setting, or a value toHttpUrlOrNull cannot parse, leaves the
            // request untouched.
            val base = backendOverride()?.toHttpUrlOrNull() ?: return@Interceptor chain.proceed(request)
            val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        })
        .build()

    /**
     * Both instances use the shared client, so the interceptor covers catalog and TMDB calls
     * alike.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val catalog = retrofit(CATALOG_BASE_URL)
    private val tmdb = retrofit(TMDB_BASE_URL)

    val countryApiService: CountryApiService = catalog.create(CountryApiService::class.java)
    val countryListApiService: CountryListApiService = catalog.create(CountryListApiService::class.java)
    val genreApiService: GenreApiService = catalog.create(GenreApiService::class.java)
    val infoApiService: InfoApiService = catalog.create(InfoApiService::class.java)
    val latestMovieApiService: LatestMovieApiService = catalog.create(LatestMovieApiService::class.java)
    val latestTvShowApiService: LatestTvShowApiService = catalog.create(LatestTvShowApiService::class.java)
    val movapiApiService: MovapiApiService = catalog.create(MovapiApiService::class.java)
    val movieApiService: MovieApiService = catalog.create(MovieApiService::class.java)
    val searchApiService: SearchApiService = catalog.create(SearchApiService::class.java)
    val spotlightApiService: SpotlightApiService = catalog.create(SpotlightApiService::class.java)
    /**
     * This is the only service built from the TMDB base; every other one uses the catalog base.
     */
    val tmdbApiService: TmdbApiService = tmdb.create(TmdbApiService::class.java)
    val tvEpisodeApiService: TvEpisodeApiService = catalog.create(TvEpisodeApiService::class.java)
    val tvSeasonApiService: TvSeasonApiService = catalog.create(TvSeasonApiService::class.java)
    val tvServerApiService: TvServerApiService = catalog.create(TvServerApiService::class.java)
    val tvShowApiService: TvShowApiService = catalog.create(TvShowApiService::class.java)
    val tvSourceApiService: TvSourceApiService = catalog.create(TvSourceApiService::class.java)
}
