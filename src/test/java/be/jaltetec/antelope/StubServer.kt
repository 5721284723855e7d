package be.jaltetec.antelope

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import be.jaltetec.antelope.parameter.Parameter
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.file.Files

/**
 * Runs stubs/server.py on a free port of 127.0.0.1 with a copy of stubs/data (or the given
 * accounts), for one test.
 */
class StubServer(accounts: String = File(dir, "data/accounts.json").readText()) : AutoCloseable {
    val data: File = Files.createTempDirectory("stub").toFile()
    val port = ServerSocket(0).use { it.localPort }
    val url = "http://127.0.0.1:$port/"
    private val process: Process

    init {
        File(data, "accounts.json").writeText(accounts)
        process = ProcessBuilder("python3", File(dir, "server.py").path, "--port", "$port", "--data", data.path)
            .redirectErrorStream(true).redirectOutput(File(data, "server.log")).start()
        val end = System.currentTimeMillis() + 10_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < end && process.isAlive) { "stub server did not start" }
            Thread.sleep(50)
        }
    }

    /** Points Parameters 18 (API_URL) and 39 (OCTOPUS_URL) at the stub, as the host app does. */
    fun pointAppAt(context: Context) {
        val params = """[{"Parameter":${Parameter.API_URL},"Value":"$url"},{"Parameter":39,"Value":"$url"}]"""
        context.contentResolver.insert(Uri.parse("content://$AUTHORITY/param"), ContentValues().apply { put("jsonObject", params) })
    }

    /** Stores the server's ticket for 39012 through the provider's /login route, as a good sign-in leaves it. */
    fun storeLogin(context: Context) {
        val ticket = JsonParser.parseString(
            post("api/Client/Activate?clientId=39012&password=heating&firebaseId=test&newLogin=true")
        ).asJsonObject["Ticket"].asJsonObject
        val login = """{"User":"39012","Password":"heating","AuthKey":"${ticket["AuthKey"].asString}",
            "valid":${ticket["Valid"]},"validFrom":"${ticket["From"].asString}","validTo":"${ticket["To"].asString}"}"""
        context.contentResolver.insert(Uri.parse("content://$AUTHORITY/login"),
            ContentValues().apply { put("jsonObject", login); put("value", false) })
    }

    /** A raw call, as another client (the host app) makes it. */
    fun post(path: String): String = (URL(url + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        inputStream.bufferedReader().readText()
    }

    /** What the stub stored of the app's calls of one kind (status, data, logging, fetch). */
    fun received(kind: String): String = File(data, "received/$kind.jsonl").takeIf { it.exists() }?.readText() ?: ""

    override fun close() {
        process.destroy()
        data.deleteRecursively()
    }

    companion object {
        const val AUTHORITY = "be.jaltetec.antelope.contentprovider"

        /** The repository's stubs/ folder (the tests run in a folder of their own). */
        val dir = File(System.getProperty("stubs.dir", "stubs"))
    }
}

/** Runs the main looper until [done] holds (the app's calls answer on it), failing after 15 s. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
