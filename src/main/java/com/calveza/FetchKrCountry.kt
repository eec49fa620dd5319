/*
 * Loads the KR country catalog through the shared country API service.
 */
package com.calveza

suspend fun fetchKrCountry(): CountryResponse {
    return NetworkModule.countryApiService.getCountryContent("https://catalog-api.example/country/KR")
}
