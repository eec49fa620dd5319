/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.calveza

class ItemKeyLookup(
    private val key: ((CountryContentItem) -> Any),
    private val items: List<CountryContentItem>
) : ((Int) -> Any) {
    override fun invoke(index: Int): Any = key(items[index])
}
