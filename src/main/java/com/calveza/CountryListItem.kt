/*
 * Pairs a country id and name with an optional count that stays null when absent.
 */
package com.calveza

data class CountryListItem(
    val id: String,
    val country: String,
    val count: Int? = null,
)
