/*
 * Loads the spotlight items from the shared network module's API.
 */
package com.calveza

suspend fun fetchSpotlight(): List<SpotlightItem> {
    return NetworkModule.spotlightApiService.getSpotlight()
}
