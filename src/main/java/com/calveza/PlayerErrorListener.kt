package com.calveza

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException

/** Listener for player errors, with fallback for video codec failures */
class PlayerErrorListener internal constructor() : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        Log.e("ExoPlayerManager", "Player error: ${error.message}", error)
        // Only video decoder failures get a fallback; every other error is just logged.
        if (error.cause is MediaCodecVideoDecoderException) {
            // Attempt to switch to a lower quality track
            Log.w("ExoPlayerManager", "Video codec error detected, attempting fallback...")
            // Reads the shared player from ExoPlayerManager; after release it is null and the
            // handler returns without action.
            val trackSelector = ExoPlayerManager.exoPlayer?.trackSelector as? DefaultTrackSelector ?: return
            val videoRendererIndex =
                (0 until (ExoPlayerManager.exoPlayer?.rendererCount ?: 0)).firstOrNull {
                    ExoPlayerManager.exoPlayer?.getRendererType(it) == C.TRACK_TYPE_VIDEO
                } ?: C.INDEX_UNSET

            // Without a video renderer there is nowhere to apply an override.
            if (videoRendererIndex == C.INDEX_UNSET) return

            // Select the first video track under 4 Mbps
            val trackGroups = ExoPlayerManager.exoPlayer?.currentTrackGroups ?: return
            // Takes the first video track under 4 Mbps in group and track order, not the highest
            // bitrate below that limit.
            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups[groupIndex]
                for (trackIndex in 0 until group.length) {
                    val format = group.getFormat(trackIndex)
                    if (format.sampleMimeType?.startsWith("video") == true &&
                        format.bitrate < 4_000_000
                    ) { // < 4 Mbps
                        // A second failure on the same track leaves the player stopped rather
                        // than retrying it without end.
                        if (trackSelector.parameters.getSelectionOverride(videoRendererIndex, trackGroups) ==
                            DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex)
                        ) return
                        Log.d(
                            "ExoPlayerManager",
                            "Switching to lower bitrate track: ${format.bitrate / 1000} kbps",
                        )
                        // The override applies only to this video renderer and these track groups.
                        trackSelector.setParameters(
                            trackSelector.buildUponParameters()
                                .setSelectionOverride(
                                    videoRendererIndex,
                                    trackGroups,
                                    DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex),
                                )
                        )
                        // The error left the player idle; preparing again resumes playback on the
                        // new track.
                        ExoPlayerManager.exoPlayer?.prepare()
                        // Stops at the first match, so at most one override is set per error.
                        return
                    }
                }
            }
        }
    }
}
