/*
 * Loads the country list into shared state while the country submenu is open, adds a Philippines
 * entry if the server list lacks one, and keeps the loading and error flags up to date.
 */
package com.calveza

import androidx.compose.runtime.MutableState

suspend fun loadCountries(
    showCountrySubmenu: MutableState<Boolean>,
    countries: MutableState<List<CountryListItem>>,
    isLoadingCountries: MutableState<Boolean>,
    countryError: MutableState<String?>
) {
    // Runs only when the submenu is open, no countries are held and no load is running; a failed
    // load leaves the list empty, so a later call tries again.
    if (showCountrySubmenu.value && countries.value.isEmpty() && !isLoadingCountries.value) {
        isLoadingCountries.value = true
        countryError.value = null
        try {
            var countryList = NetworkModule.countryListApiService.getCountryList()
            val phCountry = CountryListItem("PH", "Philippines", null)
            if (countryList.none { it.id == "PH" }) {
                countryList = countryList + phCountry
            }
            countries.value = countryList
            println("Loaded ${countries.value.size} countries")
        } catch (e: Exception) {
            countryError.value = e.message
            println("Error loading countries: ${e.message}")
        } finally {
            // Cleared in finally, so the loading flag is reset after both success and failure.
            isLoadingCountries.value = false
        }
    }
}
