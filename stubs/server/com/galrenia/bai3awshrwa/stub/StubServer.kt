// Stand-in for the marketplace API server (not available here): answers the app's calls from an in-memory store seeded from stub-data.json.
package com.galrenia.bai3awshrwa.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets.ISO_8859_1
import kotlin.text.Charsets.UTF_8

/** A refusal, answered as {status: false, code, message} with HTTP 200. */
class ApiError(val code: Int, override val message: String) : RuntimeException(message)

// The store. Gson fills these from stub-data.json; every field is present there.
class SFilter(val id: Int, val title: String, val options: List<String>)
class SCategory(val id: Int, val parent: Int, val sort: Int, val title: String, val image: String, val filters: List<SFilter>)
class SPlace(val id: Int, val city: Int, val title: String)
class SPackage(val id: Int, val title: String, val price: String, val days: Int)
class SUser(val id: Int, val phone: String, val password: String, val name: String, val image: String, val about: String,
            val views_count: Int, val favourites_count: Int, var special: Boolean)
class SBid(val user: Int, val price: Double)
class SAuction(var open: Boolean, val ends_in_hours: Double, var opening: Double, var minimum_bid: Int, val bids: MutableList<SBid>) {
    var endAt = 0L
}
class SAd(val id: Int, val owner: Int, var category: Int, var city: Int, var region: Int, var title: String, var note: String,
          var price: String, var address: String, val date: String, var featured: Int, val images: MutableList<String>,
          var fields: MutableMap<String, String>, var auction: SAuction?)
class SBanner(val id: Int, val category: Int, val image: String, val url: String)
class SOrder(val orderId: Int, val kind: String, val user: Int, val ad: Int, val pkg: SPackage,
             val minimumValue: Double, val minimumBid: Int, var status: String)
class Seed(val categories: List<SCategory>, val cities: List<SPlace>, val regions: List<SPlace>,
           val packages: Map<String, List<SPackage>>, val users: List<SUser>, val ads: MutableList<SAd>, val banners: List<SBanner>)

/** A parsed request: path segments after /api/, query, body fields (form, multipart or JSON), image part count, token. */
private class Req(val method: String, val path: List<String>, val query: Map<String, String>, val params: Map<String, String>,
                  val images: Int, val token: String)

private class Done(val message: String)   // a General answer without data
private class Html(val text: String)

private const val PAGE = 6
private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

class StubServer(port: Int = 0) {
    private val gson = GsonBuilder().serializeNulls().create()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private var pool: ExecutorService? = null
    val port: Int = server.address.port
    val baseUrl: String = "http://127.0.0.1:${this.port}/api/"

    private val db: Seed = loadSeed()
    private val tokens = HashMap<String, Int>()
    private val orders = LinkedHashMap<Int, SOrder>()
    private var nextAdId = (db.ads.maxOfOrNull { it.id } ?: 0) + 1
    private var nextImage = 100

    fun start(): StubServer {
        pool = Executors.newFixedThreadPool(4)
        server.executor = pool
        server.createContext("/api/") { handle(it) }
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        pool?.shutdownNow()
    }

    private fun loadSeed(): Seed {
        val text = StubServer::class.java.getResourceAsStream("/stub-data.json")!!.use { String(it.readBytes(), UTF_8) }
        val seed = gson.fromJson(text, Seed::class.java)
        val now = System.currentTimeMillis()
        seed.ads.forEach { ad -> ad.auction?.let { it.endAt = now + (it.ends_in_hours * 3_600_000).toLong() } }
        return seed
    }

    // ---- HTTP plumbing ----

    private fun handle(ex: HttpExchange) {
        val result: Any? = try {
            val req = parse(ex)
            synchronized(db) { route(req) }
        } catch (e: ApiError) {
            e
        } catch (e: Exception) {
            ApiError(500, "server error: $e")
        }
        val (type, text) = when (result) {
            is Html -> "text/html; charset=utf-8" to result.text
            is ApiError -> "application/json; charset=utf-8" to
                gson.toJson(linkedMapOf("status" to false, "code" to result.code, "message" to result.message))
            is Done -> "application/json; charset=utf-8" to
                gson.toJson(linkedMapOf("status" to true, "code" to 200, "message" to result.message))
            else -> "application/json; charset=utf-8" to
                gson.toJson(linkedMapOf("status" to true, "code" to 200, "message" to "success", "data" to result))
        }
        val bytes = text.toByteArray(UTF_8)
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parse(ex: HttpExchange): Req {
        val path = ex.requestURI.rawPath.removePrefix("/api/").split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, UTF_8) }
        val body = ex.requestBody.use { it.readBytes() }
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val params = HashMap<String, String>()
        var images = 0
        when {
            type.startsWith("multipart/", ignoreCase = true) -> images = multipart(body, type, params)
            type.contains("json", ignoreCase = true) -> JsonParser.parseString(String(body, UTF_8)).asJsonObject.entrySet()
                .forEach { (k, v) -> params[k] = v.asString }
            else -> params.putAll(form(String(body, UTF_8)))
        }
        val token = ex.requestHeaders.getFirst("Authorization") ?: ""
        return Req(ex.requestMethod.uppercase(), path, form(ex.requestURI.rawQuery ?: ""), params, images, token)
    }

    private fun form(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        val kv = it.split('=', limit = 2)
        URLDecoder.decode(kv[0], UTF_8) to URLDecoder.decode(kv.getOrElse(1) { "" }, UTF_8)
    }

    /** Splits a multipart body into text fields; parts named images… are counted as uploaded images. */
    private fun multipart(body: ByteArray, type: String, out: MutableMap<String, String>): Int {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: throw ApiError(400, "multipart without boundary")
        var images = 0
        for (part in String(body, ISO_8859_1).split("--$boundary")) {
            val split = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: continue
            val head = part.substring(0, split)
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val value = part.substring(split + 4).removeSuffix("\r\n")
            if (name.startsWith("images")) images++ else out[name] = String(value.toByteArray(ISO_8859_1), UTF_8)
        }
        return images
    }

    private fun route(r: Req): Any? {
        val s = r.path
        fun at(method: String, vararg pattern: String) =
            r.method == method && s.size == pattern.size && pattern.indices.all { pattern[it] == "*" || pattern[it] == s[it] }
        return when {
            at("POST", "login") -> login(r)
            at("GET", "profile") -> profile(r)
            at("GET", "categories") -> children(0).map(::categoryJson)
            at("GET", "categories", "*") -> category(s[1]).let { c -> children(c.id).map(::categoryJson).ifEmpty { null } }
            at("GET", "cities") -> db.cities.map(::placeJson)
            at("GET", "cities", "*", "regions") -> {
                val city = db.cities.find { it.id == s[1].toIntOrNull() } ?: throw ApiError(404, "unknown city")
                db.regions.filter { it.city == city.id }.map(::placeJson)
            }
            at("GET", "home") -> newest().let { all -> mapOf("feature_ads" to all.filter { it.featured == 1 }.map(::adJson), "ads" to all.take(10).map(::adJson)) }
            at("GET", "ads") -> ads(r)
            at("GET", "ads", "search") -> search(r)
            at("GET", "ads", "*") -> product(r, ad(s[1]))
            at("POST", "ads") -> adJson(writeAd(r, user(r), null))
            at("POST", "ads", "*") -> { val u = user(r); writeAd(r, u, owned(ad(s[1]), u)); Done("ad updated") }
            at("DELETE", "ads", "*") -> { val u = user(r); db.ads.remove(owned(ad(s[1]), u)); Done("ad deleted") }
            at("GET", "bids") -> auctions().let { all ->
                mapOf("pages" to pages(all.size), "data" to page(all, r.query.int("page") ?: 1).map(::bidAdJson))
            }
            at("GET", "notifications") -> user(r).let { u ->
                val mine = auctions().filter { a -> a.owner == u.id || a.auction!!.bids.any { it.user == u.id } }
                mapOf("pages" to if (mine.isEmpty()) 0 else 1, "data" to mine.map(::bidAdJson))
            }
            at("GET", "bids", "packages") -> packagesJson("bid")
            at("POST", "bids", "start") -> startBid(r)
            at("POST", "bids", "*", "close") -> closeBid(r, ad(s[1]))
            at("POST", "bids", "*") -> sendBid(r, ad(s[1]))
            at("GET", "packages", "*") -> { user(r); if (s[1] == "bid") throw ApiError(404, "unknown package kind"); packagesJson(s[1]) }
            at("POST", "upgrade", "*") -> upgrade(r, s[1])
            at("POST", "orders", "status") -> {
                user(r)
                val o = order(r.params["order_id"])
                o.status = (r.params.int("status") ?: throw ApiError(422, "status must be a number")).toString()
                Done("order status updated")
            }
            at("POST", "orders", "payment") -> payment(r)
            at("GET", "gateway", "*") -> gateway(order(s[1]))
            else -> throw ApiError(404, "unknown path")
        }
    }

    // ---- lookups and JSON shapes ----

    private fun Map<String, String>.int(key: String): Int? = this[key]?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
    private fun url(path: String) = if (path.isEmpty() || path.startsWith("http")) path else baseUrl + path
    private fun fmt(d: Double) = if (d % 1.0 == 0.0) d.toLong().toString() else d.toString()
    private fun stamp(ms: Long) = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(STAMP)
    private fun pages(n: Int) = (n + PAGE - 1) / PAGE
    private fun <T> page(list: List<T>, page: Int) = list.drop((maxOf(page, 1) - 1) * PAGE).take(PAGE)

    private fun user(r: Req): SUser {
        if (r.token.isEmpty() || r.token == "GuestToken") throw ApiError(401, "missing token")
        return viewer(r) ?: throw ApiError(401, "wrong token")
    }
    private fun viewer(r: Req): SUser? = tokens[r.token]?.let { id -> db.users.find { it.id == id } }
    private fun ad(id: String?): SAd = db.ads.find { it.id == id?.trim()?.toIntOrNull() } ?: throw ApiError(404, "unknown ad")
    private fun owned(ad: SAd, u: SUser) = if (ad.owner == u.id) ad else throw ApiError(403, "not the owner of this ad")
    private fun category(id: String?) = db.categories.find { it.id == id?.trim()?.toIntOrNull() } ?: throw ApiError(404, "unknown category")
    private fun order(id: String?) = orders[id?.trim()?.toIntOrNull()] ?: throw ApiError(404, "unknown order")
    private fun children(parent: Int) = db.categories.filter { it.parent == parent }.sortedBy { it.sort }
    private fun newest() = db.ads.sortedByDescending { it.id }

    /** True when category [cat] is [root] or lies below it; root 0 matches everything. */
    private fun within(cat: Int, root: Int): Boolean {
        var c: SCategory? = db.categories.find { it.id == cat }
        while (c != null) {
            if (c.id == root) return true
            c = db.categories.find { it.id == c!!.parent }
        }
        return root == 0
    }

    private fun isOpen(a: SAuction) = a.open && a.endAt > System.currentTimeMillis()
    private fun latest(a: SAuction) = a.bids.maxOfOrNull { it.price } ?: a.opening
    private fun auctions() = db.ads.filter { it.auction != null }
        .sortedWith(compareBy<SAd>({ !isOpen(it.auction!!) }, { -it.id }))

    private fun categoryJson(c: SCategory): Map<String, Any?> {
        val kids = children(c.id)
        return linkedMapOf("active" to 1, "sort" to c.sort, "filters" to c.filters, "id" to c.id, "image" to url(c.image),
            "sub_category" to kids.size, "title" to c.title, "children" to kids.map(::categoryJson))
    }
    private fun placeJson(p: SPlace) = linkedMapOf("id" to p.id, "title" to p.title)
    private fun adJson(a: SAd) = linkedMapOf("title" to a.title, "price" to a.price, "id" to a.id, "image" to url(a.images.firstOrNull() ?: ""),
        "url" to "", "date" to a.date, "city" to (db.cities.find { it.id == a.city }?.title ?: ""), "featured" to a.featured)
    private fun bidAdJson(a: SAd) = linkedMapOf("id" to a.id, "title" to a.title, "image" to url(a.images.firstOrNull() ?: ""),
        "bid_end_at" to stamp(a.auction!!.endAt))
    private fun adsPage(list: List<SAd>, total: Int) = linkedMapOf("pages" to pages(total), "count_total" to total, "data" to list.map(::adJson))
    private fun packagesJson(kind: String) = linkedMapOf("data" to (db.packages[kind] ?: throw ApiError(404, "unknown package kind"))
        .map { linkedMapOf("id" to it.id, "title" to it.title, "price" to it.price) })

    // ---- endpoints ----

    private fun login(r: Req): Any {
        val phone = r.params["phone"]?.trim().orEmpty()
        val password = r.params["password"].orEmpty()
        if (phone.isEmpty() || password.isEmpty()) throw ApiError(422, "phone and password are required")
        val u = db.users.find { it.phone == phone && it.password == password } ?: throw ApiError(401, "wrong phone or password")
        val token = UUID.randomUUID().toString()
        tokens[token] = u.id
        return linkedMapOf("token" to token)
    }

    private fun profile(r: Req): Any {
        val id = r.query.int("id")
        val u = if (id != null && id > 0) db.users.find { it.id == id } ?: throw ApiError(404, "unknown user") else user(r)
        val ads = newest().filter { it.owner == u.id }
        return linkedMapOf("name" to u.name, "image" to url(u.image), "about" to u.about, "ads_count" to ads.size,
            "views_count" to u.views_count, "favourites_count" to u.favourites_count, "ads" to ads.map(::adJson))
    }

    private fun ads(r: Req): Any {
        val cat = r.query.int("category") ?: 0
        val city = r.query.int("city") ?: 0
        val region = r.query.int("region") ?: 0
        val page = maxOf(r.query.int("page") ?: 1, 1)
        val list = newest().filter { within(it.category, cat) && (city == 0 || it.city == city) && (region == 0 || it.region == region) }
        val banners = db.banners.filter { it.category == 0 || (cat != 0 && within(cat, it.category)) }
        return linkedMapOf("ads" to adsPage(page(list, page), list.size),
            "feature_ads" to if (page == 1) list.filter { it.featured == 1 }.map(::adJson) else emptyList(),
            "banners" to banners.map { linkedMapOf("id" to it.id, "image" to url(it.image), "url" to it.url) })
    }

    private fun search(r: Req): Any {
        val q = r.query["q"]?.trim().orEmpty()
        val cat = r.query.int("category") ?: 0
        val list = newest().filter { within(it.category, cat) && (it.title.contains(q, true) || it.note.contains(q, true)) }
        return linkedMapOf("pages" to if (list.isEmpty()) 0 else 1, "count_total" to list.size, "data" to list.map(::adJson))
    }

    private fun product(r: Req, a: SAd): Any {
        val cat = db.categories.find { it.id == a.category }
        val owner = db.users.find { it.id == a.owner }
        val auction = a.auction?.let { au ->
            linkedMapOf("is_open" to isOpen(au), "bid_end_at" to stamp(au.endAt), "latest_price" to fmt(latest(au)),
                "bidders" to au.bids.reversed().map { b ->
                    val u = db.users.find { it.id == b.user }
                    linkedMapOf("userPhone" to (u?.phone ?: ""), "userImage" to url(u?.image ?: ""), "price" to fmt(b.price))
                })
        }
        return linkedMapOf("id" to a.id, "title" to a.title, "note" to a.note, "price" to a.price, "date" to a.date,
            "address" to a.address, "category_id" to a.category, "category" to (cat?.title ?: ""),
            "fields" to a.fields.entries.mapNotNull { (k, v) -> cat?.filters?.find { it.id.toString() == k }?.let { it.title to v } }.toMap(),
            "owner_name" to (owner?.name ?: ""), "owner_image" to url(owner?.image ?: ""), "owner_phone" to (owner?.phone ?: ""),
            "images" to a.images.map(::url), "is_owner" to (viewer(r)?.id == a.owner), "auction" to auction)
    }

    /** Creates an ad ([old] null) or edits [old]; everything is checked before anything changes. */
    private fun writeAd(r: Req, u: SUser, old: SAd?): SAd {
        val p = r.params
        val catId = if (p.containsKey("category_id")) p.int("category_id") ?: -1 else old?.category ?: -1
        val cat = db.categories.find { it.id == catId }?.takeIf { children(it.id).isEmpty() }
            ?: throw ApiError(422, "category must be a known leaf category")
        val title = p["title"]?.trim() ?: old?.title ?: ""
        val note = p["note"]?.trim() ?: old?.note ?: ""
        if (title.isEmpty()) throw ApiError(422, "title is required")
        if (note.isEmpty()) throw ApiError(422, "note is required")
        val city = if (p.containsKey("city_id")) p.int("city_id") ?: -1 else old?.city ?: 0
        val region = if (p.containsKey("region_id")) p.int("region_id") ?: -1 else old?.region ?: 0
        val fields = if (old != null && old.category == catId) old.fields.toMutableMap() else mutableMapOf()
        cat.filters.forEach { f -> p["field_${f.id}"]?.let { fields[f.id.toString()] = it.trim() } }
        val ad = old ?: SAd(nextAdId++, u.id, catId, city, region, title, note, "0", "", LocalDate.now().toString(), 0,
            mutableListOf(), fields, null).also { db.ads.add(it) }
        ad.category = catId; ad.city = city; ad.region = region; ad.title = title; ad.note = note; ad.fields = fields
        p["price"]?.let { ad.price = it.trim() }
        p["address"]?.let { ad.address = it.trim() }
        repeat(r.images) { ad.images.add("images/${nextImage++}") }
        return ad
    }

    private fun sendBid(r: Req, a: SAd): Any {
        val u = user(r)
        val au = a.auction?.takeIf(::isOpen) ?: throw ApiError(422, "auction closed")
        if (a.owner == u.id) throw ApiError(403, "you cannot bid on your own ad")
        val price = r.params["price"]?.trim()?.toDoubleOrNull() ?: throw ApiError(422, "price must be a number")
        val min = latest(au) + au.minimum_bid
        if (price < min) throw ApiError(422, "bid must be at least ${fmt(min)}")
        au.bids.add(SBid(u.id, price))
        return Done("bid placed")
    }

    private fun closeBid(r: Req, a: SAd): Any {
        owned(a, user(r))
        val au = a.auction?.takeIf(::isOpen) ?: throw ApiError(422, "auction closed")
        au.open = false
        au.endAt = System.currentTimeMillis()
        return Done("auction closed")
    }

    private fun pkg(kind: String, id: Int?) = db.packages[kind]?.find { it.id == id } ?: throw ApiError(404, "unknown package")

    private fun newOrder(kind: String, u: SUser, ad: Int, pkg: SPackage, minValue: Double = 0.0, minBid: Int = 0): Any {
        val o = SOrder((orders.keys.maxOrNull() ?: 0) + 1, kind, u.id, ad, pkg, minValue, minBid, "unpaid")
        orders[o.orderId] = o
        return linkedMapOf("order_id" to o.orderId, "url" to "${baseUrl}gateway/${o.orderId}")
    }

    private fun startBid(r: Req): Any {
        val u = user(r)
        val a = owned(ad(r.params["id"]), u)
        val p = pkg("bid", r.params.int("package_id"))
        val minValue = r.params["minimum_value"]?.toDoubleOrNull() ?: throw ApiError(422, "minimum_value must be a number")
        val minBid = r.params.int("minimum_bid")?.takeIf { it >= 1 } ?: throw ApiError(422, "minimum_bid must be at least 1")
        return newOrder("bid", u, a.id, p, minValue, minBid)
    }

    private fun upgrade(r: Req, kind: String): Any {
        if (kind !in listOf("subscribe", "store", "product")) throw ApiError(404, "unknown path")
        val u = user(r)
        val p = pkg(kind, r.params.int("package_id"))
        val ad = if (kind == "product") owned(ad(r.params["id"]), u).id else 0
        return newOrder(kind, u, ad, p)
    }

    private fun payment(r: Req): Any {
        user(r)
        val o = order(r.params["order_id"])
        when (r.params["status"]?.trim()) {
            "1" -> if (o.status != "paid") {
                o.status = "paid"
                val ad = db.ads.find { it.id == o.ad }
                when (o.kind) {
                    "subscribe", "store" -> db.users.find { it.id == o.user }?.special = true
                    "product" -> ad?.featured = 1
                    "bid" -> ad?.auction = SAuction(true, 0.0, o.minimumValue, o.minimumBid, mutableListOf()).also {
                        it.endAt = System.currentTimeMillis() + o.pkg.days * 86_400_000L
                    }
                }
            }
            "0" -> if (o.status == "paid") throw ApiError(422, "order already paid") else o.status = "failed"
            else -> throw ApiError(422, "status must be 1 or 0")
        }
        return Done("payment status recorded")
    }

    private fun gateway(o: SOrder): Any {
        val back = "https://marketplace.example/api/callback"
        return Html("<html><body><h1>Order ${o.orderId}</h1><p>${o.pkg.title}: ${o.pkg.price}</p>" +
            "<a id=\"pay\" href=\"$back/success?order_id=${o.orderId}\">Pay</a> " +
            "<a id=\"cancel\" href=\"$back/failure?order_id=${o.orderId}\">Cancel</a></body></html>")
    }
}

fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toIntOrNull() ?: 8080).start()
    println(server.baseUrl)
    Thread.currentThread().join()
}
