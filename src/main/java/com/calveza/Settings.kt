package com.calveza

/**
 * Settings, read from system properties. With BACKEND_PROPERTY set (for example to the stubs/
 * server on this machine), every request the app makes and every stream it plays go to that host;
 * unset, the hosts written in the code are used.
 */
const val BACKEND_PROPERTY = "calveza.backend"

/** TMDB key, a setting; no key is written here. */
val TMDB_API_KEY: String get() = System.getProperty("calveza.tmdb.key").orEmpty()

const val TMDB_IMAGE_BASE_URL = "https://image.tmdb.org/t/p/w500"

/** The host the app's requests go to instead of their own, or null. */
fun backendOverride(): String? = System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotBlank() }
