/*
 * Wraps a back-press callback as a DisposableEffect result, so disposing the effect unregisters
 * that callback.
 */
package com.calveza

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class CallbackDisposable(
    private val callback: OnBackPressedCallback
) : DisposableEffectResult {

    override fun dispose() {
        callback.remove()
    }
}
