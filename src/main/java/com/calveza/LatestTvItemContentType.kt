/*
 * Turns a per-show contentType function into an index-based one by applying it to items[index].
 */
package com.calveza

internal class LatestTvItemContentType(private val contentType: Function1<LatestTvWithTmdb, Any?>, private val items: List<LatestTvWithTmdb>) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
