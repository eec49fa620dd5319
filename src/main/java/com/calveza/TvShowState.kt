package com.calveza

import androidx.compose.runtime.MutableState

/** Plain getters and setters for the TV shows grid state, used by loadTvShowPage and TvShowGridCollector. */
fun setIsLoading(isLoading: MutableState<Boolean>, value: Boolean) { isLoading.value = value }

fun setError(error: MutableState<String?>, value: String?) { error.value = value }

fun getCurrentPage(currentPage: MutableState<Int>): Int = currentPage.value

fun setCurrentPage(currentPage: MutableState<Int>, value: Int) { currentPage.value = value }

fun setTvShows(tvShows: MutableState<List<TvShowItem>>, value: List<TvShowItem>) { tvShows.value = value }

fun getTvShows(tvShows: MutableState<List<TvShowItem>>): List<TvShowItem> = tvShows.value

fun setHasMoreData(hasMoreData: MutableState<Boolean>, value: Boolean) { hasMoreData.value = value }

fun setSelectedTvShow(selectedTvShow: MutableState<TvShowItem?>, value: TvShowItem?) { selectedTvShow.value = value }

fun getSelectedTvShow(selectedTvShow: MutableState<TvShowItem?>): TvShowItem? = selectedTvShow.value
