/*
 * Turns a per-show key function into an index-based one by applying it to items[index].
 */
package com.calveza

internal class LatestTvItemKey(private val key: Function1<LatestTvWithTmdb, Any>, private val items: List<LatestTvWithTmdb>) :
    Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
