package com.calveza

import androidx.compose.runtime.DisposableEffectResult

/** The back callback a player screen registers; remove() detaches it. */
typealias RemovableCallback = androidx.activity.OnBackPressedCallback

/**
 * Compose calls dispose when the effect leaves composition or its keys change, detaching the
 * callback.
 */
class CallbackDisposable(
    private val callback: RemovableCallback
) : DisposableEffectResult {

    override fun dispose() {
        callback.remove()
    }
}
