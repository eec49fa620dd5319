package com.calveza

// Default selector: every item maps to null.
object MovapiTrendingWithTmdbNullKey : (TrendingWithTmdb?) -> Nothing? {
    /**
     * Null items are accepted too; Nothing? means only null can ever return.
     */
    override fun invoke(item: TrendingWithTmdb?): Nothing? = null
}
