/*
 * Loads the server list for the current info, returning at once when the info or its id is null;
 * any failure leaves an empty list rather than null.
 */
package com.calveza

import androidx.compose.runtime.MutableState

class DetailsScreenServersLoader(
    private val info: MutableState<InfoItem?>,
    private val isLoadingServers: MutableState<Boolean>,
    private val servers: MutableState<List<TvServerItem>?>
) {
    suspend fun run() {
        if (info.value?.id == null) return
        isLoadingServers.value = true
        try {
            // Only the digits of the id are kept, so "a-42" becomes "42".
            val movieId = info.value?.id?.filter { it.isDigit() } ?: ""
            // "TV Series" items without seasons use the tv path, everything else the movie path.
            val kind = if (info.value?.type == "TV Series") "tv" else "movie"
            val url = "https://media-api.example/server/$kind/$movieId"
            servers.value = NetworkModule.tvServerApiService.getServers(url)
        } catch (e: Exception) {
            servers.value = emptyList()
        } finally {
            isLoadingServers.value = false
        }
    }
}
