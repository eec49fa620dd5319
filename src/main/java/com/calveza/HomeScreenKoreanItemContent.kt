/*
 * Renders the Korean Content section: a bold white heading, then a carousel of LatestWithTmdb
 * cards. Both states come from the caller. A tap only records the chosen card in the shared
 * selection state, and whoever reads that state decides what to show.
 */
package com.calveza

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class HomeScreenKoreanItemContent(
    private val krWithTmdbState: MutableState<List<LatestWithTmdb>?>,
    private val selectedKrWithTmdbState: MutableState<LatestWithTmdb?>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
                Text(
                "Korean Content",
                    style = MaterialTheme.typography.h6,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    fontWeight = FontWeight.Bold,
                    color = Color.White
                )
                // Because of the !!, invoke must run only once the list state holds a value, since
                // a null list throws NullPointerException.
                LatestMovieCarouselWithTmdb(
                latestItems = krWithTmdbState.value!!,
                onCardClick = { krItem ->
                    selectedKrWithTmdbState.value = krItem
                }
            )
        }
    }
