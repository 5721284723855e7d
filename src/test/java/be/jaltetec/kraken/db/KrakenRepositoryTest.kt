package be.jaltetec.kraken.db

import android.app.Application
import androidx.room.Room
import be.jaltetec.antelope.StubServer
import be.jaltetec.kraken.controllers.xmobile.ZipCode
import be.jaltetec.kraken.objects.configurations.Configuration
import be.jaltetec.kraken.objects.logins.Login
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL

/**
 * The vendor API calls through KrakenRepository against stubs/server.py (started on a free port of
 * 127.0.0.1 with a copy of stubs/data).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KrakenRepositoryTest {

    /** Joined as AntelopeRepository joins it: the API URL is its Parameter 39 (OCTOPUS_URL), the login is kept by the app. */
    class AppRepository(private val octopusUrl: String) : KrakenRepository() {
        var login: Login? = null
        override suspend fun getApiUrl() = octopusUrl
        override fun getDb(): KrakenRoomDatabase = error("the app keeps its login and parameters itself")
        override fun getVersion() = "2.6.7 - 215"
        override suspend fun getLogin() = login
        override suspend fun updateLogin(login: Login) { this.login = login }
        override suspend fun clearJwt() { login?.token = null }
    }

    /** Keeps the API URL (configuration 39) and its login in KrakenRoomDatabase, as KrakenRepository does by default. */
    class RoomRepository(private val database: KrakenRoomDatabase) : KrakenRepository() {
        override fun getDb() = database
        override fun getVersion() = "2.6.7 - 215"
    }

    private lateinit var stub: StubServer
    private val url get() = stub.url

    @Before
    fun startStub() {
        // The accounts of stubs/data, and a newer mandatory version of one package.
        val accounts = JsonParser.parseString(File(StubServer.dir, "data/accounts.json").readText()).asJsonObject
        accounts.getAsJsonObject("versions").add("be.jaltetec.host", JsonObject().apply {
            addProperty("VersionCode", 230); addProperty("VersionName", "2.8.0"); addProperty("Mandatory", true)
        })
        stub = StubServer(accounts.toString())
    }

    @After
    fun stopStub() = stub.close()

    @Test
    fun checkLoginAnswersTheLoginRepositoryCodes() = runBlocking {
        val repository = AppRepository(url)
        assertEquals("0", repository.checkLogin("39012", "heating"))
        assertEquals("958", repository.checkLogin("39012", "wrong"))
        assertEquals("459", repository.checkLogin("39015", "noticket"))
        // logged in on another device
        URL(url + "api/Ticket/login?user=39012&password=heating&firebaseId=other").readText()
        assertEquals("954", repository.checkLogin("39012", "heating"))
    }

    @Test
    fun versionCheckRenewsARefusedJwtOnce() = runBlocking {
        val repository = AppRepository(url).apply { login = Login(clientId = "39012", password = "heating") }

        val same = repository.checkAppVersion("be.jaltetec.antelope")
        assertEquals(215, same.versionCode)
        assertFalse(same.mandatory)
        val first = repository.login!!.token
        assertNotNull(first)

        // A newer login elsewhere makes the server refuse this JWT (670): it is cleared and the call retried.
        URL(url + "api/Ticket/login?user=39012&password=heating&firebaseId=other").readText()
        val newer = repository.checkAppVersion("be.jaltetec.host")
        assertEquals(230, newer.versionCode)
        assertTrue(newer.mandatory)
        assertNotEquals(first, repository.login!!.token)
    }

    @Test
    fun loginAndApiUrlAreKeptInTheRoomDatabase() = runBlocking {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), KrakenRoomDatabase::class.java, "kraken").build()
        try {
            val repository = RoomRepository(database)
            database.configurationDao().insert(Configuration("39", url))
            assertTrue(repository.logIn(Login(clientId = "39012", password = "heating"), repository.version))
            val first = repository.getLogin()!!.token
            assertNotNull(first)

            // A newer login elsewhere: the refused JWT is cleared in the database and a new one stored.
            URL(url + "api/Ticket/login?user=39012&password=heating&firebaseId=other").readText()
            assertEquals(215, repository.checkAppVersion("be.jaltetec.antelope").versionCode)
            val stored = repository.getLogin()!!
            assertEquals("39012", stored.clientId)
            assertNotNull(stored.token)
            assertNotEquals(first, stored.token)
        } finally {
            database.close()
        }
    }

    @Test
    fun zipCodesComeInFrenchThenDutch() = runBlocking {
        val repository = AppRepository(url).apply { login = Login(clientId = "39012", password = "heating") }
        val zipCodes = repository.getZipCodes()
        assertEquals(ZipCode("Bruxelles", 1000, "fr"), zipCodes.first())
        assertTrue(ZipCode("Gent", 9000, "nl") in zipCodes)
        assertEquals(zipCodes.size / 2, zipCodes.count { it.lang == "nl" })
    }
}
