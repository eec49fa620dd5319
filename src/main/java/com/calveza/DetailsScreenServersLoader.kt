package com.calveza

class DetailsScreenServersLoader(
    private val infoDelegate: androidx.compose.runtime.MutableState<com.calveza.InfoItem?>,
    private val isLoadingServersDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val movieServersDelegate: androidx.compose.runtime.MutableState<List<com.calveza.TvServerItem>?>
) {
    suspend fun run() {
        // Returns without touching the loading flag when there is no id.
        if (infoDelegate.value?.id == null) return
        isLoadingServersDelegate.value = true
        try {
            // Keeps only digits, e.g. "movie-42" gives "42".
            val movieId = infoDelegate.value?.id?.filter { it.isDigit() } ?: ""
            // "TV Series" items without seasons use the tv path, everything else the movie path.
            val kind = if (infoDelegate.value?.type == "TV Series") "tv" else "movie"
            val url = "https://media-api.example/server/$kind/$movieId"
            movieServersDelegate.value = com.calveza.NetworkModule.tvServerApiService.getServers(url)
        } catch (e: Exception) {
            // Failure shows no servers rather than an error.
            movieServersDelegate.value = emptyList()
        } finally {
            isLoadingServersDelegate.value = false
        }
    }
}
