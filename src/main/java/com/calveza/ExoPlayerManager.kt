package com.calveza

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** Singleton instance of ExoPlayer with initialization */
object ExoPlayerManager {

    /** Cached ExoPlayer instance */
    @SuppressLint("StaticFieldLeak")
    internal var exoPlayer: ExoPlayer? = null

    /** Current stream URL */
    private var currentUrl: String? = null

    /** Saved playback position in milliseconds */
    var savedPosition: Long = 0L
        /**
         * Only savePosition and release change this value.
         */
        private set

    /**
     * Returns the ExoPlayer instance, creating it if necessary.
     *
     * @param context Context for player creation
     * @return Configured ExoPlayer instance
     */
    fun getPlayer(context: Context): ExoPlayer {
        // The player and its track selector are built once; later calls reuse them until release,
        // so a different context passed later is ignored.
        if (exoPlayer == null) {
            // Create track selector with conservative defaults
            val trackSelector = DefaultTrackSelector(context).apply {
                // Caps video at 1920x1080 and 8 Mbps; PlayerErrorListener's fallback then searches
                // for tracks under 4 Mbps.
                setParameters(
                    buildUponParameters()
                        .setMaxVideoSize(1920, 1080) // Limit max resolution to 1080p
                        .setMaxVideoBitrate(8_000_000) // Limit to 8 Mbps
                        .setPreferredAudioLanguage("en") // Prefer English audio
                        .setPreferredTextLanguage("en") // Prefer English text
                )
            }

            // Build player
            exoPlayer = ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setHandleAudioBecomingNoisy(true) // Pause when audio becomes noisy
                .build()
                .apply {
                    // Add error listener for decoder exceptions
                    addListener(PlayerErrorListener())
                }
        }

        // Never null here, because the branch above assigns it when absent.
        return exoPlayer!!
    }

    /**
     * Saves the current playback position.
     *
     * @param position Playback position in milliseconds
     */
    fun savePosition(position: Long) {
        savedPosition = position
    }

    /**
     * Gets the current stream URL.
     *
     * @return Current URL or null if not set
     */
    fun getCurrentUrl() = currentUrl

    /**
     * Sets the current stream URL.
     *
     * @param url Stream URL
     */
    fun setCurrentUrl(url: String) {
        currentUrl = url
    }

    /** Releases player resources */
    fun release() {
        // Release also clears the URL and resets the position to 0, so the next getPlayer call
        // starts from scratch.
        exoPlayer?.release()
        exoPlayer = null
        currentUrl = null
        savedPosition = 0L
    }
}
