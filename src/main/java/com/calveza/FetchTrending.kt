/*
 * Fetches the trending list with one suspending call through the shared movapi service.
 */
package com.calveza

suspend fun fetchTrending(): MovapiTrendingResponse {
    return NetworkModule.movapiApiService.getTrending()
}
