package com.calveza

private object NullItemKey : (Any?) -> Any? {
    /**
     * Always returns null, whatever the item.
     */
    override fun invoke(item: Any?): Any? = null
}
