/*
 * Content-type function that gives every show the same null type.
 */
package com.calveza

internal object LatestTvNullContentType : Function1<LatestTvWithTmdb, Nothing?> {
    override fun invoke(it: LatestTvWithTmdb) = null
}
