package com.calveza

import android.net.Uri

/** The stream URL routed through the app's stream proxy (the BACKEND_PROPERTY host when set). */
fun proxiedUrl(url: String): String =
    "${backendOverride() ?: "https://stream-proxy.example"}/proxy?url=" + Uri.encode(url)

/** The label a server button shows for a server name. */
fun mapServerName(name: String): String = name
