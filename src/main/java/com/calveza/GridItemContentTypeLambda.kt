package com.calveza

class GridItemContentTypeLambda internal constructor(
    private val `$contentType`: (Any?) -> Any?,

    private val `$items`: List<Any?>

) : (Int) -> Any? {
    /**
     * Maps a grid index to its item, then to its content type.
     */
    override operator fun invoke(it: Int): Any? {
        return `$contentType`(`$items`[it])
    }
}
