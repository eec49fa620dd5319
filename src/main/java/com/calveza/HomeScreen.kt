/*
 * Owns the home screen's state and fills it in two steps. loadHomeData fills the section lists
 * first, and the spinner is shown only if the spotlight is still empty. homeScreenRefresh then
 * runs under a supervisor scope and also receives the error and loading states. All state is
 * handed to HomeScreenContent, which draws it, including the menu, search and selection states
 * created inline in the call.
 */
package com.calveza

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.supervisorScope

/**
 * Stateful home screen: shows the lists cached by the last refresh, then refreshes them from the
 * network.
 */
@Composable
fun HomeScreen(
    onShowDetails: (String) -> Unit,
    onSearch: (String) -> Unit,
    onNavigateToMovie: () -> Unit,
    onNavigateToTvShow: () -> Unit,
    onNavigateToGenreWithId: (String, String) -> Unit,
    onNavigateToCountryWithId: (String, String) -> Unit
) {
    val context = LocalContext.current
    // Starts true, so the spinner shows before the first effect runs.
    val isLoading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    // Each section list starts as null. Both null and empty keep the spinner on for the spotlight,
    // as the isNullOrEmpty check below shows.
    val spotlightWithTmdb = remember { mutableStateOf<List<SpotlightWithTmdb>?>(null) }
    val trendingMoviesWithTmdb = remember { mutableStateOf<List<TrendingWithTmdb>?>(null) }
    val trendingTvWithTmdb = remember { mutableStateOf<List<TrendingWithTmdb>?>(null) }
    val latestWithTmdb = remember { mutableStateOf<List<LatestWithTmdb>?>(null) }
    val latestTvWithTmdb = remember { mutableStateOf<List<LatestTvWithTmdb>?>(null) }
    val krWithTmdb = remember { mutableStateOf<List<LatestWithTmdb>?>(null) }

    // Keyed on Unit, so it runs once when HomeScreen enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        loadHomeData(context, spotlightWithTmdb, trendingMoviesWithTmdb, trendingTvWithTmdb, latestWithTmdb, latestTvWithTmdb, krWithTmdb)
        // The spinner stays only while there is no cached spotlight to show.
        isLoading.value = spotlightWithTmdb.value.isNullOrEmpty()
        // Inside supervisorScope, a failing child coroutine started by the refresh does not cancel
        // its siblings.
        supervisorScope { homeScreenRefresh(context, spotlightWithTmdb, trendingMoviesWithTmdb, trendingTvWithTmdb, latestWithTmdb, latestTvWithTmdb, krWithTmdb, error, isLoading) }
    }

    // The menu, search and selection states are remembered inline at their call positions, so they
    // last as long as HomeScreen stays composed.
    HomeScreenContent(
        onShowDetails = onShowDetails,
        onSearch = onSearch,
        isSearchExpanded = remember { mutableStateOf(false) },
        searchQuery = remember { mutableStateOf("") },
        genres = remember { mutableStateOf(emptyList()) },
        isLoadingGenres = remember { mutableStateOf(false) },
        genreError = remember { mutableStateOf(null) },
        showCountrySubmenu = remember { mutableStateOf(false) },
        countries = remember { mutableStateOf(emptyList()) },
        isLoadingCountries = remember { mutableStateOf(false) },
        countryError = remember { mutableStateOf(null) },
        onNavigateToMovie = onNavigateToMovie,
        onNavigateToTvShow = onNavigateToTvShow,
        onNavigateToGenreWithId = onNavigateToGenreWithId,
        onNavigateToCountryWithId = onNavigateToCountryWithId,
        isLoading = isLoading,
        error = error,
        spotlightWithTmdb = spotlightWithTmdb,
        trendingMoviesWithTmdb = trendingMoviesWithTmdb,
        selectedTrendingMovie = remember { mutableStateOf(null) },
        trendingTvWithTmdb = trendingTvWithTmdb,
        latestWithTmdb = latestWithTmdb,
        selectedLatestMovieWithTmdb = remember { mutableStateOf(null) },
        latestTvWithTmdb = latestTvWithTmdb,
        selectedLatestTvWithTmdb = remember { mutableStateOf(null) },
        krWithTmdb = krWithTmdb,
        selectedKrWithTmdb = remember { mutableStateOf(null) }
    )
}
