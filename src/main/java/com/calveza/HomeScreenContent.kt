/*
 * Draws the home screen: a top bar that switches between a title with menus and a search field,
 * and below it a body that shows a spinner, an error message, or a scrolling list of content
 * sections with detail dialogs. Almost all state arrives as MutableState holders owned by the
 * caller, and the screen both reads and writes them; only two menu flags are remembered locally.
 * Opening the genre or country menu starts loadGenres or loadCountries through LaunchedEffect. The
 * body picks one branch in a fixed priority: loading, then error, then spotlight content. A detail
 * dialog opens whenever a selected item state becomes non-null, and dismissing it sets that state
 * back to null.
 */
package com.calveza

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.pager.rememberPagerState

/**
 * Holds no data of its own apart from two menu flags; every other value it reads or changes lives
 * in the caller's MutableState holders, so the caller sees search text, menu state and selections
 * as soon as they change.
 */
@Composable
fun HomeScreenContent(
    onShowDetails: (String) -> Unit,
    onSearch: (String) -> Unit,
    isSearchExpanded: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    genres: MutableState<List<GenreItem>>,
    isLoadingGenres: MutableState<Boolean>,
    genreError: MutableState<String?>,
    showCountrySubmenu: MutableState<Boolean>,
    countries: MutableState<List<CountryListItem>>,
    isLoadingCountries: MutableState<Boolean>,
    countryError: MutableState<String?>,
    onNavigateToMovie: () -> Unit,
    onNavigateToTvShow: () -> Unit,
    onNavigateToGenreWithId: (String, String) -> Unit,
    onNavigateToCountryWithId: (String, String) -> Unit,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    spotlightWithTmdb: MutableState<List<SpotlightWithTmdb>?>,
    trendingMoviesWithTmdb: MutableState<List<TrendingWithTmdb>?>,
    selectedTrendingMovie: MutableState<MovapiTrendingItem?>,
    trendingTvWithTmdb: MutableState<List<TrendingWithTmdb>?>,
    latestWithTmdb: MutableState<List<LatestWithTmdb>?>,
    selectedLatestMovieWithTmdb: MutableState<LatestWithTmdb?>,
    latestTvWithTmdb: MutableState<List<LatestTvWithTmdb>?>,
    selectedLatestTvWithTmdb: MutableState<LatestTvWithTmdb?>,
    krWithTmdb: MutableState<List<LatestWithTmdb>?>,
    selectedKrWithTmdb: MutableState<LatestWithTmdb?>
) {
    // Stacks the top bar above the body; the body's Box or LazyColumn fills whatever height is
    // left.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Search mode replaces the whole title and menu row. Because the menu flags are
            // remembered inside the else branch, expanding search drops them and cancels their
            // effects, so the menus start closed again when search is cancelled.
            if (isSearchExpanded.value) {
                OutlinedTextField(
                    value = searchQuery.value,
                    onValueChange = { searchQuery.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Search") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        if (searchQuery.value.isNotEmpty()) {
                            // The clear button only appears while the query is non-empty; clearing
                            // empties the text but leaves the search field open.
                            IconButton(onClick = { searchQuery.value = "" }) {
                                Icon(Icons.Default.Clear, contentDescription = null)
                            }
                        }
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            if (searchQuery.value.isNotBlank()) {
                                onSearch(searchQuery.value.trim())
                            }
                        }
                    ),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        textColor = Color.White,
                        cursorColor = Color.White,
                        placeholderColor = Color.White.copy(alpha = 0.6f)
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Cancel both collapses the field and empties the query, so the next expansion
                // starts blank.
                TextButton(onClick = {
                    isSearchExpanded.value = false
                    searchQuery.value = ""
                }) {
                    Text("Cancel")
                }
            } else {
                Text(
                    text = "ChipsFlix",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = MaterialTheme.typography.h5.fontSize
                )

                // The main menu and genre menu flags are local, but the country flag comes from
                // the caller and is also handed to loadCountries, so code outside this screen can
                // open or close the country submenu.
                val isMenuOpen = remember { mutableStateOf(false) }
                val isGenreMenuOpen = remember { mutableStateOf(false) }

                // Keyed on the open flag, so the effect restarts on every change: each
                // false-to-true transition loads genres again, including reopenings. Closing the
                // menu cancels a load that is still running.
                LaunchedEffect(isGenreMenuOpen.value) {
                    if (isGenreMenuOpen.value) {
                        loadGenres(genres, isLoadingGenres, genreError)
                    }
                }

                // Same pattern for countries. The effect reruns on every opening and is cancelled
                // on close.
                LaunchedEffect(showCountrySubmenu.value) {
                    if (showCountrySubmenu.value) {
                        loadCountries(showCountrySubmenu, countries, isLoadingCountries, countryError)
                    }
                }

                // The Box anchors all three DropdownMenus to the overflow button, so the submenus
                // appear in the same place as the main menu.
                Box(contentAlignment = Alignment.TopStart) {
                    // Closes an open submenu first; otherwise opens the main menu
                    IconButton(onClick = {
                        if (isGenreMenuOpen.value) {
                            isGenreMenuOpen.value = false
                        } else if (showCountrySubmenu.value) {
                            showCountrySubmenu.value = false
                        } else {
                            // Reached only when neither submenu is showing, so one tap never opens
                            // the main menu on top of a submenu.
                            isMenuOpen.value = true
                        }
                    }) {
                        MoreIcon()
                    }

                    // Hidden while either submenu is visible, even though isMenuOpen stays true.
                    // For example, with isMenuOpen and isGenreMenuOpen both true, the expression
                    // is false and only the genre menu shows. Dismissing resets all three flags.
                    DropdownMenu(
                        expanded = isMenuOpen.value && !isGenreMenuOpen.value && !showCountrySubmenu.value,
                        onDismissRequest = {
                            isMenuOpen.value = false
                            isGenreMenuOpen.value = false
                            showCountrySubmenu.value = false
                        },
                        modifier = Modifier.background(Color.Black)
                    ) {
                        // Receives all three flags so its items can close the main menu or switch
                        // to a submenu.
                        homeScreenMenuItems(
                            onNavigateToMovie = onNavigateToMovie,
                            onNavigateToTvShow = onNavigateToTvShow,
                            isMenuOpen = isMenuOpen,
                            isGenreMenuOpen = isGenreMenuOpen,
                            showCountrySubmenu = showCountrySubmenu
                        )
                    }

                    // Dismissal clears isMenuOpen as well. Otherwise, once isGenreMenuOpen became
                    // false, the main menu's expanded expression would turn true and the main menu
                    // would reappear.
                    DropdownMenu(
                        expanded = isGenreMenuOpen.value,
                        onDismissRequest = {
                            isGenreMenuOpen.value = false
                            isMenuOpen.value = false
                        },
                        modifier = Modifier.background(Color.Black)
                    ) {
                        homeScreenGenreItems(
                            isGenreMenuOpen = isGenreMenuOpen,
                            isLoadingGenres = isLoadingGenres,
                            genreError = genreError,
                            genres = genres,
                            onNavigateToGenreWithId = onNavigateToGenreWithId,
                            isMenuOpen = isMenuOpen
                        )
                    }

                    // Mirrors the genre submenu. Clearing isMenuOpen here also stops the main menu
                    // from popping back after the country list closes.
                    DropdownMenu(
                        expanded = showCountrySubmenu.value,
                        onDismissRequest = {
                            showCountrySubmenu.value = false
                            isMenuOpen.value = false
                        },
                        modifier = Modifier.background(Color.Black)
                    ) {
                        homeScreenCountryItems(
                            showCountrySubmenu = showCountrySubmenu,
                            isLoading = isLoadingCountries,
                            error = countryError,
                            countries = countries,
                            onNavigateToCountryWithId = onNavigateToCountryWithId,
                            isMenuOpen = isMenuOpen
                        )
                    }
                }

                // Only expands the field; the query keeps whatever value it already had, which
                // Cancel empties.
                IconButton(onClick = { isSearchExpanded.value = true }) {
                    Icon(Icons.Default.Search, contentDescription = null)
                }
            }
        }

        when {
            // The branches are checked in order. Loading hides both the error and the content, and
            // an error shows only when not loading. Content needs a non-null, non-empty spotlight
            // list, so with no spotlight items the body stays blank even if other lists hold data.
            isLoading.value -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color.Red)
                }
            }
            error.value != null -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = error.value ?: "Unknown error", color = Color.White)
                }
            }
            spotlightWithTmdb.value?.isNotEmpty() == true -> {
                // The pager state is remembered inside this branch, so if loading or an error
                // replaces the content, the pager starts again from its first page when the
                // content returns.
                val pagerState = rememberPagerState()

                // Restarts when the pager or the spotlight list instance changes; a new list
                // cancels the running autoScroll and starts a fresh one.
                LaunchedEffect(pagerState, spotlightWithTmdb.value) {
                    autoScroll(pagerState, spotlightWithTmdb)
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spotlight is always the first item. Each later section is added only
                    // when its list is non-empty, so a null or empty list leaves no blank row.
                    item {
                        SpotlightSection(
                            pagerState = pagerState,
                            spotlightWithTmdb = spotlightWithTmdb,
                            onShowDetails = onShowDetails
                        )
                    }

                    if (trendingMoviesWithTmdb.value?.isNotEmpty() == true) {
                        item {
                            TrendingMoviesSection(
                                onShowDetails = onShowDetails,
                                trendingMoviesWithTmdb = trendingMoviesWithTmdb,
                                selectedTrendingMovie = selectedTrendingMovie
                            )
                        }
                    }

                    // Shares selectedTrendingMovie with the trending movies section, so a tap in
                    // either section opens the same TrendingDetails dialog below.
                    if (trendingTvWithTmdb.value?.isNotEmpty() == true) {
                        item {
                            TrendingTvSection(
                                onShowDetails = onShowDetails,
                                trendingTvWithTmdb = trendingTvWithTmdb,
                                selectedTrendingMovie = selectedTrendingMovie
                            )
                        }
                    }

                    // The latest and KR sections get no onShowDetails; they only set their
                    // selection, and the matching dialog below receives onShowDetails instead.
                    if (latestWithTmdb.value?.isNotEmpty() == true) {
                        item {
                            LatestMovieSection(
                                latestWithTmdb = latestWithTmdb,
                                selectedLatestMovieWithTmdb = selectedLatestMovieWithTmdb
                            )
                        }
                    }

                    if (latestTvWithTmdb.value?.isNotEmpty() == true) {
                        item {
                            LatestTvSection(
                                latestTvWithTmdb = latestTvWithTmdb,
                                selectedLatestTvWithTmdb = selectedLatestTvWithTmdb
                            )
                        }
                    }

                    if (krWithTmdb.value?.isNotEmpty() == true) {
                        item {
                            KrSection(
                                krWithTmdb = krWithTmdb,
                                selectedKrWithTmdb = selectedKrWithTmdb
                            )
                        }
                    }
                }

                // The dialogs sit outside the LazyColumn but inside this branch, so they only
                // appear while content is shown. Each has its own selection state, so several can
                // be composed at once if more than one selection is set.
                selectedLatestMovieWithTmdb.value?.let {
                    Dialog(onDismissRequest = { selectedLatestMovieWithTmdb.value = null }) {
                        LatestMovieDetails(
                            onShowDetails = onShowDetails,
                            selectedLatestMovieWithTmdb = selectedLatestMovieWithTmdb
                        )
                    }
                }
                selectedLatestTvWithTmdb.value?.let {
                    Dialog(onDismissRequest = { selectedLatestTvWithTmdb.value = null }) {
                        LatestTvDetails(
                            onShowDetails = onShowDetails,
                            selectedLatestTvWithTmdb = selectedLatestTvWithTmdb
                        )
                    }
                }
                selectedKrWithTmdb.value?.let {
                    Dialog(onDismissRequest = { selectedKrWithTmdb.value = null }) {
                        KrDetails(
                            onShowDetails = onShowDetails,
                            selectedKrWithTmdb = selectedKrWithTmdb
                        )
                    }
                }
                // This one dialog serves both trending movies and trending TV, since both sections
                // write to the same selection state.
                selectedTrendingMovie.value?.let {
                    Dialog(onDismissRequest = { selectedTrendingMovie.value = null }) {
                        TrendingDetails(
                            onShowDetails = onShowDetails,
                            selectedTrendingMovie = selectedTrendingMovie
                        )
                    }
                }
            }
        }
    }
}
