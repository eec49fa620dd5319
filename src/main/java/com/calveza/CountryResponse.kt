/*
 * Wraps a response body whose data field lists CountryItem entries.
 */
package com.calveza

data class CountryResponse(
    val data: List<CountryItem>
)
