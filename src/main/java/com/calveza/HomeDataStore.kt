/*
 * Caches the home screen lists as JSON strings in the "home" preferences DataStore. saveList turns
 * any value into JSON with the shared Gson instance and stores it under one of the string keys.
 * Each getter reads the current snapshot once, looks up its key and parses a typed list. A getter
 * returns null both when nothing was saved under its key and when the stored JSON fails to parse,
 * so callers cannot tell the two cases apart. Each key has to be saved with the list type its
 * getter parses, because nothing checks the type when it is written.
 */
package com.calveza

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first

/** The app's preferences file that holds the cached home lists. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "home")

object HomeDataStore {
    val gson = Gson()
    val spotlightKey = stringPreferencesKey("spotlight")
    val trendingMoviesKey = stringPreferencesKey("trending_movies")
    val trendingTvKey = stringPreferencesKey("trending_tv")
    val latestKey = stringPreferencesKey("latest")
    val latestTvKey = stringPreferencesKey("latest_tv")
    val krKey = stringPreferencesKey("kr")

    // Replaces any earlier value under key. The JSON is built before the edit starts, so a Gson
    // failure is thrown before anything is written.
    suspend fun saveList(context: Context, key: Preferences.Key<String>, value: Any) {
        val json = gson.toJson(value)
        context.dataStore.edit { preferences ->
            preferences[key] = json
        }
    }

    suspend fun getSpotlightList(context: Context): List<SpotlightWithTmdb>? {
        // first() takes one snapshot of the preferences and does not keep collecting the flow.
        val preferences = context.dataStore.data.first()
        val json = preferences[spotlightKey] ?: return null
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build SpotlightWithTmdb objects instead of generic maps.
        val type = object : TypeToken<List<SpotlightWithTmdb>>() {}.type
        // Any exception thrown while parsing, such as malformed or mismatched JSON, is caught and
        // returned as null.
        return try { gson.fromJson<List<SpotlightWithTmdb>>(json, type) } catch (e: Exception) { null }
    }

    suspend fun getTrendingMoviesList(context: Context): List<TrendingWithTmdb>? {
        val preferences = context.dataStore.data.first()
        val json = preferences[trendingMoviesKey] ?: return null
        // Both trending keys hold TrendingWithTmdb lists, so the movie and TV getters differ only
        // in the key they read.
        val type = object : TypeToken<List<TrendingWithTmdb>>() {}.type
        return try { gson.fromJson<List<TrendingWithTmdb>>(json, type) } catch (e: Exception) { null }
    }

    suspend fun getTrendingTvList(context: Context): List<TrendingWithTmdb>? {
        val preferences = context.dataStore.data.first()
        val json = preferences[trendingTvKey] ?: return null
        val type = object : TypeToken<List<TrendingWithTmdb>>() {}.type
        return try { gson.fromJson<List<TrendingWithTmdb>>(json, type) } catch (e: Exception) { null }
    }

    suspend fun getLatestList(context: Context): List<LatestWithTmdb>? {
        val preferences = context.dataStore.data.first()
        val json = preferences[latestKey] ?: return null
        val type = object : TypeToken<List<LatestWithTmdb>>() {}.type
        return try { gson.fromJson<List<LatestWithTmdb>>(json, type) } catch (e: Exception) { null }
    }

    suspend fun getLatestTvList(context: Context): List<LatestTvWithTmdb>? {
        val preferences = context.dataStore.data.first()
        val json = preferences[latestTvKey] ?: return null
        val type = object : TypeToken<List<LatestTvWithTmdb>>() {}.type
        // This key alone is read as LatestTvWithTmdb, while the latest and kr keys both use
        // LatestWithTmdb.
        return try { gson.fromJson<List<LatestTvWithTmdb>>(json, type) } catch (e: Exception) { null }
    }

    // Reads the kr key with the same element type as getLatestList.
    suspend fun getKrList(context: Context): List<LatestWithTmdb>? {
        val preferences = context.dataStore.data.first()
        val json = preferences[krKey] ?: return null
        val type = object : TypeToken<List<LatestWithTmdb>>() {}.type
        return try { gson.fromJson<List<LatestWithTmdb>>(json, type) } catch (e: Exception) { null }
    }
}
