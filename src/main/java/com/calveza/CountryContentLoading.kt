/*
 * Fetches the page named by currentPage for one country and replaces the shown list with it,
 * updating the shared loading and error states on the way.
 */
package com.calveza

import androidx.compose.runtime.MutableState

internal suspend fun loadCountryContent(
    countryId: String,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    currentPage: MutableState<Int>,
    countryContent: MutableState<List<CountryContentItem>>,
    hasMoreData: MutableState<Boolean>
) {
    try {
        isLoading.value = true
        error.value = null
        val response = NetworkModule.countryListApiService.getCountryContent(countryId, currentPage.value)
        countryContent.value = response.data
        // An empty page stops further paging, a failure empties the list, and finally ends loading
        // either way.
        hasMoreData.value = response.data.isNotEmpty()
    } catch (e: Exception) {
        error.value = "Failed to load country content: ${e.localizedMessage}"
        countryContent.value = emptyList()
    } finally {
        isLoading.value = false
    }
}
