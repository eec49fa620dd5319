package com.calveza

import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.ui.PlayerView

/**
 * Full-screen player for a stream URL with its subtitle tracks. Back closes it and releases the
 * player; leaving otherwise saves the position, which is resumed when the same URL plays again.
 */
@Composable
fun PlayerScreen(url: String, subtitles: List<TvSourceTrack>, onClose: () -> Unit) {
    val context = LocalContext.current
    val player = remember { ExoPlayerManager.getPlayer(context) }

    DisposableEffect(url) {
        val configs = subtitles.filter { it.file != null }.map { track ->
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.file))
                .setMimeType(subtitleMimeType(track.file!!))
                .setLabel(track.label)
                .setLanguage(track.label)
                .setSelectionFlags(if (track.default == true) C.SELECTION_FLAG_DEFAULT else 0)
                .build()
        }
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            // The proxy path has no extension, so an HLS stream is named by its mime type.
            .setMimeType(if (url.contains(".m3u8")) MimeTypes.APPLICATION_M3U8 else null)
            .setSubtitleConfigurations(configs)
            .build()
        val resume = ExoPlayerManager.getCurrentUrl() == url
        player.setMediaItem(mediaItem)
        ExoPlayerManager.setCurrentUrl(url)
        if (resume) player.seekTo(ExoPlayerManager.savedPosition)
        player.prepare()
        player.playWhenReady = true
        onDispose {
            // After a close the player is already released and there is nothing to save.
            ExoPlayerManager.exoPlayer?.let { ExoPlayerManager.savePosition(it.currentPosition) }
        }
    }

    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    DisposableEffect(dispatcher) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ExoPlayerManager.release()
                onClose()
            }
        }
        dispatcher?.addCallback(callback)
        CallbackDisposable(callback)
    }

    AndroidView(
        factory = { PlayerView(it).apply { this.player = player } },
        modifier = Modifier.fillMaxSize().background(Color.Black)
    )
}

/** Subtitle mime type by the file's extension; WebVTT when unknown. */
private fun subtitleMimeType(file: String): String = when (file.substringBefore('?').substringAfterLast('.').lowercase()) {
    "srt" -> MimeTypes.APPLICATION_SUBRIP
    "ass", "ssa" -> MimeTypes.TEXT_SSA
    "ttml", "xml", "dfxp" -> MimeTypes.APPLICATION_TTML
    else -> MimeTypes.TEXT_VTT
}
