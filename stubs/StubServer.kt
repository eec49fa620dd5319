// Stand-in for the app's catalogue/stream backend and TMDB, for tests and the start: serves the data of
// stubs/catalog.json over HTTP at the paths the app requests (the app keeps the path, see Settings.kt).
package com.calveza.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

/** The stand-in server; start it with [start], point the app at [baseUrl], [stop] it when done. */
class StubServer private constructor(private val server: HttpServer, private val pool: ExecutorService, private val data: Data) {
    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    private class Item(val id: String, val title: String, val filmInfo: List<String>, val genres: List<String>, val country: String)

    private class Data(
        val genres: Map<String, String>, val countries: Map<String, String>, val servers: List<String>,
        val noServers: List<String>, val noFile: List<String>, val spotlight: List<String>,
        val trendingMovies: List<String>, val trendingTvShows: List<String>, val latestMovies: List<String>,
        val latestTvShows: List<String>, val items: List<Item>, val tmdb: List<JsonObject>,
        val tmdbSeasons: Map<String, Map<String, List<String>>>, val episodeTitles: Map<String, List<String>>
    )

    private class Reply(val code: Int, val body: Any, val type: String = "application/json; charset=utf-8")

    private val gson = Gson()
    private val byId = data.items.associateBy { it.id }
    private val movies = data.items.filter { it.id.startsWith("movie/") }
    private val shows = data.items.filter { it.id.startsWith("tv/") }

    private fun Item.num() = id.substringAfterLast('-')
    private fun Item.info(tag: String) = filmInfo.firstOrNull { it.startsWith("$tag ") }?.substringAfter(' ')?.toIntOrNull() ?: 1

    /** Seasons by show number, episodes by season id: season id = show number * 10 + n, episode id = season id * 100 + e. */
    private val seasons = shows.associate { show ->
        show.num() to (1..show.info("SS")).map { n -> mapOf("id" to "${show.num()}$n", "ssId" to "$n", "title" to "Season $n") }
    }
    private val episodes = shows.flatMap { show ->
        (1..show.info("SS")).map { n -> "${show.num()}$n" to (1..show.info("EPS")).map { e -> mapOf("id" to "${show.num()}${n}%02d".format(e), "title" to (data.episodeTitles["${show.num()}$n"]?.getOrNull(e - 1) ?: "Episode $e")) } }
    }.toMap()

    /** Servers of a movie number or an episode id: id = owner + k; three for odd owners, two for even. */
    private fun servers(owner: String) = data.servers.take(if (owner.toLong() % 2 == 1L) 3 else 2)
        .mapIndexed { k, name -> mapOf("id" to "$owner${k + 1}", "serverName" to name) }
    private val movieServers = movies.associate { it.num() to if (it.id in data.noServers) emptyList() else servers(it.num()) }
    private val tvServers = episodes.values.flatten().associate { it.getValue("id") to servers(it.getValue("id")) }
    private val serverIds = (movieServers.values + tvServers.values).flatten().map { it.getValue("id") }.toSet()
    private fun streamFile(serverId: String) = "https://stream.example/$serverId/master.m3u8"

    private fun card(item: Item, type: String = if (item.id.startsWith("tv/")) "TV" else "Movie") = mapOf(
        "id" to item.id, "title" to item.title, "img" to "https://img.example/p/${item.id.substringAfter('/')}.jpg",
        "type" to type, "filmInfo" to item.filmInfo
    )

    private fun info(item: Item) = card(item, if (item.id.startsWith("tv/")) "TV Series" else "Movie") + mapOf(
        "cover" to "https://img.example/c/${item.id.substringAfter('/')}.jpg",
        "description" to "${item.title}: a stand-in description.",
        "otherInfo" to mapOf("genres" to item.genres.map { mapOf("id" to it, "genre" to data.genres[it]) }),
        "youMayAlsoLike" to data.items.filter { it !== item && it.genres.any(item.genres::contains) }.take(3).map { card(it) }
    )

    private fun sources(serverId: String) = if (serverId in data.noFile) mapOf("sources" to emptyList<Any>(), "tracks" to emptyList<Any>())
    else mapOf(
        "sources" to listOf(mapOf("file" to streamFile(serverId), "type" to "hls")),
        "tracks" to listOf(
            mapOf("file" to "https://stream.example/$serverId/en.vtt", "label" to "English", "kind" to "captions", "default" to true),
            mapOf("file" to "https://stream.example/$serverId/es.vtt", "label" to "Spanish", "kind" to "captions")
        )
    )

    private fun tmdbSeason(tvId: String, n: String) = data.tmdbSeasons[tvId]?.get(n)?.let { names ->
        mapOf("id" to "$tvId$n".toInt(), "name" to "Season $n", "overview" to "", "season_number" to n.toInt(),
            "episodes" to names.mapIndexed { i, name ->
                mapOf("id" to "$tvId$n%02d".format(i + 1).toInt(), "name" to name, "overview" to "$name: a stand-in overview.",
                    "still_path" to "/$tvId-$n-${i + 1}.jpg", "episode_number" to i + 1, "season_number" to n.toInt())
            })
    }

    /** A plain poster-sized PNG of one solid colour: blue for catalogue posters, teal for covers, red for TMDB images. */
    private fun placeholder(kind: String): ByteArray {
        val image = BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = Color(mapOf("p" to 0x3949AB, "c" to 0x00897B).getOrDefault(kind, 0xC62828)); fillRect(0, 0, 200, 300); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun route(path: String, q: Map<String, String>): Reply? {
        val seg = path.trim('/').split('/')
        val page = q["page"]?.toIntOrNull() ?: 1
        fun ok(body: Any?) = body?.let { Reply(200, it) }
        fun paged(list: List<Item>) = ok(mapOf("data" to list.chunked(10).getOrElse(page - 1) { emptyList() }.map { card(it) }))
        fun cards(ids: List<String>) = ids.map { card(byId.getValue(it)) }
        return when {
            path == "/spotlight" -> ok(cards(data.spotlight))
            path == "/trending" -> ok(mapOf("trendingMovies" to cards(data.trendingMovies), "trendingTvShows" to cards(data.trendingTvShows)))
            path == "/latest-movie" -> ok(cards(data.latestMovies))
            path == "/latest-tv-show" -> ok(cards(data.latestTvShows))
            path == "/movie" -> paged(movies)
            path == "/tv-show" -> paged(shows)
            path == "/genre-list" -> ok(data.genres.map { (id, g) -> mapOf("id" to id, "genre" to g, "count" to data.items.count { id in it.genres }) })
            path == "/country-list" -> ok(data.countries.map { (id, c) -> mapOf("id" to id, "country" to c, "count" to data.items.count { it.country == id }) })
            seg.size == 2 && seg[0] == "genre" && seg[1] in data.genres -> paged(data.items.filter { seg[1] in it.genres })
            seg.size == 2 && seg[0] == "country" -> paged(data.items.filter { it.country == seg[1] })
            seg[0] == "info" -> byId[path.removePrefix("/info/")]?.let { ok(info(it)) }
            path == "/search" -> ok(mapOf("data" to data.items.filter { it.title.contains(q["q"].orEmpty(), true) }.map { card(it) }))
            seg.size == 2 && seg[0] == "tv-season" -> ok(seasons[seg[1]])
            seg.size == 2 && seg[0] == "tv-episode" -> ok(episodes[seg[1]])
            seg.size == 3 && seg[0] == "server" && seg[1] == "movie" -> ok(movieServers[seg[2]])
            seg.size == 3 && seg[0] == "server" && seg[1] == "tv" -> ok(tvServers[seg[2]])
            seg.size == 2 && seg[0] == "sources" && seg[1] in serverIds -> ok(sources(seg[1]))
            path == "/proxy" -> serverIds.firstOrNull { it !in data.noFile && streamFile(it) == q["url"] }?.let {
                Reply(200, "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:4.0,\nsegment0.ts\n#EXT-X-ENDLIST\n",
                    "application/vnd.apple.mpegurl")
            }
            // Matches by case-insensitive substring of the title or name and returns every match
            // at once with no paging fields, unlike TMDB search, which returns results in pages of
            // 20.
            path == "/3/search/multi" -> ok(mapOf("results" to data.tmdb.filter {
                (it["title"] ?: it["name"]).asString.contains(q["query"].orEmpty(), true)
            }))
            // Returns the whole list, ignores any query and has no page, total_pages or
            // total_results fields, unlike the TMDB API, which pages its results and rejects
            // requests that lack a valid API key.
            path == "/3/trending/all/week" -> ok(mapOf("results" to data.tmdb))
            seg.size == 5 && seg[0] == "3" && seg[1] == "tv" && seg[3] == "season" -> tmdbSeason(seg[2], seg[4])?.let { ok(it) }
                ?: Reply(404, mapOf("status_code" to 34, "status_message" to "The resource you requested could not be found."))
            // Any path whose first segment is p, c or t gets the same 200 × 300 solid-colour PNG,
            // whatever size or file it names, unlike the TMDB image service, which serves the
            // stored image at the size given in the path.
            seg[0] == "p" || seg[0] == "c" || seg[0] == "t" -> Reply(200, placeholder(seg[0]), "image/png")
            else -> null
        }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val reply = route(ex.requestURI.path, q) ?: Reply(404, mapOf("error" to "Not found: ${ex.requestURI.path}"))
            val bytes = reply.body as? ByteArray ?: (reply.body as? String ?: gson.toJson(reply.body)).toByteArray()
            ex.responseHeaders.set("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.code, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    companion object {
        /** Serves [data] on 127.0.0.1:[port] (0 = any free port) from a thread pool, until [stop]. */
        fun start(port: Int = 0, data: File = File("stubs/catalog.json")): StubServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newFixedThreadPool(4)
            val stub = StubServer(http, pool, Gson().fromJson(data.readText(), Data::class.java))
            http.createContext("/") { stub.handle(it) }
            http.executor = pool
            http.start()
            return stub
        }
    }
}
