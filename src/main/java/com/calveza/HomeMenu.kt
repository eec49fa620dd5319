/*
 * Menu rows for the home screen's overflow menu and its genre and country sublists, plus the genre
 * list loader. The menus are driven by MutableState flags that the caller owns. Choosing a leaf
 * entry clears the open flags and then navigates, while Genres and Countries only raise the flag
 * for their sublist. Each sublist shows a disabled loading row, a disabled error row, or one row
 * per entry, checked in that order.
 */
package com.calveza

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun MoreIcon() {
    Icon(Icons.Default.MoreVert, contentDescription = "More")
}

/** Movies and TV Shows close the menu and navigate; Genres and Countries open their lists. */
@Composable
fun ColumnScope.homeScreenMenuItems(
    onNavigateToMovie: () -> Unit,
    onNavigateToTvShow: () -> Unit,
    isMenuOpen: MutableState<Boolean>,
    isGenreMenuOpen: MutableState<Boolean>,
    showCountrySubmenu: MutableState<Boolean>
) {
    // The menu flag is cleared before navigating, so the menu is closed by the time the new screen
    // appears.
    DropdownMenuItem(onClick = { isMenuOpen.value = false; onNavigateToMovie() }) { Text("Movies", color = Color.White) }
    DropdownMenuItem(onClick = { isMenuOpen.value = false; onNavigateToTvShow() }) { Text("TV Shows", color = Color.White) }
    // Genres and Countries leave isMenuOpen unchanged. They only set the flag for their sublist.
    DropdownMenuItem(onClick = { isGenreMenuOpen.value = true }) { Text("Genres", color = Color.White) }
    DropdownMenuItem(onClick = { showCountrySubmenu.value = true }) { Text("Countries", color = Color.White) }
}

@Composable
fun ColumnScope.homeScreenGenreItems(
    isGenreMenuOpen: MutableState<Boolean>,
    isLoadingGenres: MutableState<Boolean>,
    genreError: MutableState<String?>,
    genres: MutableState<List<GenreItem>>,
    onNavigateToGenreWithId: (String, String) -> Unit,
    isMenuOpen: MutableState<Boolean>
) {
    when {
        // Loading is checked before error. An empty list with neither flag set shows no rows at
        // all.
        isLoadingGenres.value -> DropdownMenuItem(onClick = {}, enabled = false) { MenuLoadingRow() }
        // The error row is disabled, so tapping it does nothing.
        genreError.value != null -> DropdownMenuItem(onClick = {}, enabled = false) { GenreErrorText(genreError) }
        else -> genres.value.forEach { genre ->
            DropdownMenuItem(onClick = {
                isGenreMenuOpen.value = false
                isMenuOpen.value = false
                onNavigateToGenreWithId(genre.id, genre.genre)
            }) { GenreRow(genre) }
        }
    }
}

@Composable
fun ColumnScope.homeScreenCountryItems(
    showCountrySubmenu: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    countries: MutableState<List<CountryListItem>>,
    onNavigateToCountryWithId: (String, String) -> Unit,
    isMenuOpen: MutableState<Boolean>
) {
    when {
        // Same priority as the genre list: loading, then error, then one row per country, whose id
        // and name are passed on.
        isLoading.value -> DropdownMenuItem(onClick = {}, enabled = false) { MenuLoadingRow() }
        error.value != null -> DropdownMenuItem(onClick = {}, enabled = false) { CountryErrorText(error) }
        else -> countries.value.forEach { country ->
            DropdownMenuItem(onClick = {
                showCountrySubmenu.value = false
                isMenuOpen.value = false
                onNavigateToCountryWithId(country.id, country.country)
            }) { HomeScreenCountryItemContent(country).invoke(this) }
        }
    }
}

@Composable
private fun MenuLoadingRow() {
    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
    Spacer(Modifier.width(8.dp))
    Text("Loading...", color = Color.White)
}

/** Twin of loadCountries: fetches the genre list once, when it is empty and no load is running. */
suspend fun loadGenres(
    genres: MutableState<List<GenreItem>>,
    isLoadingGenres: MutableState<Boolean>,
    genreError: MutableState<String?>
) {
    // The guard makes a repeat call do nothing once genres are loaded or while a load is running.
    // A failed load leaves the list empty, so the next call tries again.
    if (genres.value.isEmpty() && !isLoadingGenres.value) {
        isLoadingGenres.value = true
        // An earlier error is cleared, so the menu shows the loading row instead of the old
        // message.
        genreError.value = null
        try {
            genres.value = NetworkModule.genreApiService.getGenreList()
        } catch (e: Exception) {
            // Only the message is kept. An exception with no message leaves genreError null, so
            // the menu then falls through to an empty list.
            genreError.value = e.message
        } finally {
            // The flag is cleared on success and failure alike, so the guard does not block later
            // calls.
            isLoadingGenres.value = false
        }
    }
}
