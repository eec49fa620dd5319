/*
 * Content type lookup that returns null for any item it is given.
 */
package com.calveza

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
