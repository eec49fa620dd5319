/*
 * Holds one server's id and name, as listed by getServers.
 */
package com.calveza

data class TvServerItem(
    val id: String,
    val serverName: String
)
