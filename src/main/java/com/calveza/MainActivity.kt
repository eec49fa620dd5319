/*
 * Starts the app: the activity installs a process-wide image loader, then composes a black dark
 * theme that hosts AppNavigation. AppNavigation builds a single route table keyed by string paths.
 * Every screen that can open an item gets the same showDetails callback, so each one can push a
 * details page. Route arguments are URL-encoded before navigating and read back by name on
 * arrival.
 */
package com.calveza

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import coil.Coil
import coil.ImageLoader

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Images load over the app's client, so they follow the backend setting too.
        Coil.setImageLoader(ImageLoader.Builder(applicationContext).okHttpClient(NetworkModule.client).build())
        setContent {
            // Background and surface are both black, so material surfaces blend into the black
            // backdrop of the Surface below.
            MaterialTheme(colors = darkColors(background = Color.Black, surface = Color.Black)) {
                Surface(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                    AppNavigation()
                }
            }
        }
    }
}

/** Home, and every screen its callbacks open; back pops to the screen before. */
@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    // Encoding keeps characters such as "/" or "?" in an id from splitting the route. For example,
    // id "a/b" becomes "details/a%2Fb", which still matches "details/{id}".
    val showDetails: (String) -> Unit = { id -> navController.navigate("details/${Uri.encode(id)}") }
    // Because "home" is the first destination, popping every pushed route leads back to it.
    NavHost(navController = navController, startDestination = "home") {
        composable("home") {
            HomeScreen(
                onShowDetails = showDetails,
                onSearch = { query -> navController.navigate("search/${Uri.encode(query)}") },
                onNavigateToMovie = { navController.navigate("movies") },
                onNavigateToTvShow = { navController.navigate("tvshows") },
                onNavigateToGenreWithId = { id, name -> navController.navigate("genre/${Uri.encode(id)}/${Uri.encode(name)}") },
                onNavigateToCountryWithId = { id, name -> navController.navigate("country/${Uri.encode(id)}/${Uri.encode(name)}") }
            )
        }
        // A missing argument becomes the empty string instead of null, so DetailsScreen always
        // gets a String. Only this route receives an onBack, and it pops one entry.
        composable("details/{id}") { entry ->
            DetailsScreen(
                id = entry.arguments?.getString("id").orEmpty(),
                onBack = { navController.popBackStack() },
                onShowDetails = showDetails
            )
        }
        composable("movies") { MoviesScreen(onShowDetails = showDetails) }
        composable("tvshows") { TvShowsScreen(onShowDetails = showDetails) }
        // Genre and country routes carry the id and the display name as two separately encoded
        // segments, so a name with spaces or slashes still fits the pattern.
        composable("genre/{id}/{name}") { entry ->
            GenreScreen(
                genreId = entry.arguments?.getString("id").orEmpty(),
                genreName = entry.arguments?.getString("name").orEmpty(),
                onShowDetails = showDetails
            )
        }
        composable("country/{id}/{name}") { entry ->
            CountryScreen(
                countryId = entry.arguments?.getString("id").orEmpty(),
                countryName = entry.arguments?.getString("name").orEmpty(),
                onShowDetails = showDetails
            )
        }
        // The query reaches SearchScreen already decoded, exactly as the home screen passed it.
        composable("search/{query}") { entry ->
            SearchScreen(query = entry.arguments?.getString("query").orEmpty(), onShowDetails = showDetails)
        }
    }
}
