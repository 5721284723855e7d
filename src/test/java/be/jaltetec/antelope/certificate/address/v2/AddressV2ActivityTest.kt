/*
 * Robolectric Compose tests that drive AddressV2Activity against a local stub server. setUp
 * registers the content provider, points the app at the stub, stores a login and waits for the zip
 * codes to load. Each test then stores an order through OrderRepository, launches the activity
 * with that id and goes to a tab. It types or taps in fields, presses Next and reads the stored
 * installation or main address back. waitFor and toTab wrap stepUntil so that delayed lookups and
 * pager scrolls get time to finish, and the last test calls the view model directly with no
 * screen.
 */
package be.jaltetec.antelope.certificate.address.v2

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.jaltetec.antelope.R
import be.jaltetec.antelope.StubServer
import be.jaltetec.antelope.awaitUntil
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Boiler
import be.jaltetec.antelope.db.AntelopeRepository
import be.jaltetec.antelope.db.contentprovider.AntelopeProvider
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.shows
import be.jaltetec.antelope.stepUntil
import be.jaltetec.coreviews.address.ADPNViewModel
import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Addresses of a certificate, looked up in the region's address finder and the zip codes (the stub server). */
// A screen tall enough for a whole address form
@Config(qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class AddressV2ActivityTest {
    /**
     * Empty rule: the activity is launched by ActivityScenario in open, and the rule only finds
     * and drives its Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val context: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A fresh stub is made in setUp for every test and closed in tearDown.
     */
    private lateinit var stub: StubServer

    @Before
    fun setUp() {
        // Registers AntelopeProvider under StubServer.AUTHORITY, so content resolver calls to that
        // authority reach it inside Robolectric.
        Robolectric.setupContentProvider(AntelopeProvider::class.java, StubServer.AUTHORITY)
        // The stub is pointed at the app before the login and zip code steps below, which run
        // after it.
        stub = StubServer().also { it.pointAppAt(context) }
        // the stored login the finder's calls sign in with
        stub.storeLogin(context)
        // the zip codes, fetched as the certificate screen fetches them
        val zipCodes = MainScope().launch { AntelopeRepository().refreshZipCodes() }
        // setUp blocks until the launched refresh job completes, so every test starts with the zip
        // codes already fetched.
        awaitUntil { zipCodes.isCompleted }
    }

    @After
    fun tearDown() = stub.close()

    /**
     * Labels are read from resources, so the matchers follow whatever text the app shows.
     */
    private fun text(id: Int) = context.getString(id)

    /** Steps the screen, letting the main looper's own clock run on too (the finder waits 500 ms before it asks). */
    private fun waitFor(what: String, done: () -> Boolean) = rule.stepUntil(what) {
        // Each step also moves the shadow main looper on by 50 ms, so a 500 ms delay has passed
        // after about ten steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** Taps the tab [label] (again, while the pager has not got there) until [onPage] stands on screen. */
    private fun toTab(label: String, onPage: SemanticsMatcher) {
        // steps counts checks: the tab is tapped on checks 0, 50, 100 and so on, which gives the
        // pager time to scroll between taps.
        var steps = 0
        waitFor("tab $label") {
            if (steps++ % 50 == 0) rule.onNode(hasText(label) and hasClickAction()).performClick()
            // The page counts as reached only when a matching node has a nonzero width and a left
            // edge within 0 to 50 px of the root, that is when it has settled at the pager's start
            // rather than sitting on a neighbouring page.
            rule.onAllNodes(onPage).fetchSemanticsNodes(false).any { it.boundsInRoot.left in 0f..50f && it.boundsInRoot.width > 0 }
        }
    }

    /**
     * Saves inside runBlocking so the new order id comes back at once. The order has one boiler,
     * control type 1, the given region code and installation address, and a main address that
     * carries only the name "Hoofd".
     */
    private fun store(gewest: String, installation: Address): Long = runBlocking {
        OrderRepository.save(Order().apply {
            certification = Certification().apply {
                this.gewest = gewest; typeControle = 1; aantalKetels = 1
                ketels = realmListOf(Boiler(1))
                installatieAdres = installation
                hoofdAdres = Address(0).apply { naam = "Hoofd" }
            }
        })
    }

    private fun open(id: Long): AddressV2Activity {
        // onActivity runs once the launched activity is up, so the variable is set before it is
        // returned.
        lateinit var activity: AddressV2Activity
        ActivityScenario.launch<AddressV2Activity>(Intent(context, AddressV2Activity::class.java).putExtra("ORDER_ID", id))
            .onActivity { activity = it }
        return activity
    }

    /**
     * Expects exactly one node with the Next label.
     */
    private fun next() = rule.onNodeWithText(text(R.string.action_next)).performClick()

    /**
     * Reads the order fresh on each call, so waits and asserts see what was saved; any missing
     * part fails the test through !!.
     */
    private fun installation(id: Long) = OrderRepository.getFromId(id)!!.certification!!.installatieAdres!!

    @Test
    fun theFlemishInstallationAddressIsPickedFromTheAddressFinder() {
        val id = store("V", Address(10).apply { naam = "Peeters"; postcode = "9000"; gemeente = "Gent"; straat = "Korenmarkt"; huisnummer = "16" })
        open(id)
        toTab(text(R.string.address_tab_installation), hasText("Korenmarkt"))

        // the finder's addresses are offered on the street field
        rule.onNode(hasSetTextAction() and hasText("Korenmarkt")).performTextInput(" ")
        // Typing a space changes the street, which sets the finder going; waitFor lets its delay
        // pass until an entry carrying that object id appears.
        waitFor("finder answered") { rule.shows("objectId=2003521", substring = true) }
        rule.onNodeWithText("objectId=2003521", substring = true).performClick()

        next()
        // Waits until the save has written the external id. The assertions then show that the
        // picked entry set it while the street and house number were kept.
        waitFor("saved") { installation(id).externalId != null }
        assertEquals("2003521", installation(id).externalId)
        assertEquals("Korenmarkt", installation(id).straat)
        assertEquals("16", installation(id).huisnummer)
    }

    @Test
    fun zipCodesFillThePostalCodeAndAPostalCodeOutsideTheRegionIsRefused() {
        // a Brussels postal code on a Flemish certificate's installation address
        val id = store("V", Address(10).apply { naam = "Peeters"; postcode = "1000"; gemeente = "Brussel"; straat = "Nieuwstraat"; huisnummer = "12" })
        // The activity is kept so that its view model can be read.
        val activity = open(id)
        toTab(text(R.string.certificate_button_address), hasText("Hoofd"))
        // Typing before the list has loaded would offer nothing, so the test waits for the view
        // model's zip codes first.
        waitFor("zip codes loaded") { (activity.vm as AddressV2ViewModel).zipCodesState.value.isNotEmpty() }
        // The postal code field is matched by its label, and "9" narrows the offers down to "9000
        // Gent".
        rule.onNode(hasSetTextAction() and hasText(text(R.string.postal_code))).performTextInput("9")
        waitFor("zip codes offered") { rule.shows("9000 Gent") }
        rule.onNodeWithText("9000 Gent").performClick()
        // Reads the view model's in-memory order: picking an offer fills both the postcode and the
        // municipality.
        val main = (activity.vm as AddressV2ViewModel).order.certification!!.hoofdAdres!!
        assertEquals("9000" to "Gent", main.postcode to main.gemeente)

        // saving is refused: the installation address lies outside the certificate's region
        next()
        // Nothing changes on screen to wait for, so the test gives a fixed 20 frames and 20 looper
        // idles of 50 ms each before it checks that nothing was stored.
        repeat(20) { rule.mainClock.advanceTimeByFrame(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // The stored main address still lacks the postcode chosen in memory, and the activity
        // stays open: Next neither saved nor closed.
        assertEquals(null, OrderRepository.getFromId(id)!!.certification!!.hoofdAdres!!.postcode)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theUnitOfABrusselsAddressIsChosenFromItsUnitList() {
        // The stored external id "9101" gives the Brussels address a unit list to fetch.
        val id = store("B", Address(10).apply { naam = "Janssens"; postcode = "1000"; gemeente = "Brussel"; straat = "Nieuwstraat"; huisnummer = "12"; externalId = "9101" })
        open(id)
        toTab(text(R.string.address_tab_installation), hasText("Janssens"))

        // the unit field opens the address's unit list, each unit with its image; the field's tap
        // detector only gets the touch while the test clock runs by itself (stepUntil pauses it)
        rule.mainClock.autoAdvance = true
        // A touch click is used instead of performClick, so that the field's tap detector receives
        // a real gesture.
        rule.onNodeWithText(text(R.string.address_unit_id)).performTouchInput { click() }
        waitFor("unit images shown") {
            listOf("Handelszaak", "Appartement 1A").all {
                rule.onAllNodes(hasContentDescription(it)).fetchSemanticsNodes(false).isNotEmpty()
            }
        }
        // Picks the clickable node that sits beside the text "910102", which is the unit to
        // choose.
        rule.onNode(hasClickAction() and hasAnySibling(hasText("910102"))).performClick()

        next()
        waitFor("saved") { installation(id).unitId != null }
        assertEquals("910102", installation(id).unitId)
    }

    @Test
    fun aBrusselsAddressTheFinderDoesNotKnowIsLookedUpOnce() {
        // No external id is stored, and the finder has no match for this street.
        val id = store("B", Address(10).apply { naam = "Janssens"; postcode = "1000"; gemeente = "Brussel"; straat = "Kerkstraat"; huisnummer = "3" })
        val activity = open(id)
        toTab(text(R.string.address_tab_installation), hasText("Janssens"))
        // Fetches ADPNViewModel from the activity's ViewModelStore to read the finder's state.
        val finder = ViewModelProvider(activity)[ADPNViewModel::class.java]
        // The first lookup has finished when the state shows success and is no longer loading.
        waitFor("finder answered") { finder.uiState.value.let { it.isSuccess && !it.isLoading } }

        // no match, and the finder is not asked again while the address stays as it is
        var lookups = 0
        // The Unconfined collector counts every loading state from now on. The current state is
        // not loading, so only a new lookup raises the count.
        val counting = MainScope().launch(Dispatchers.Unconfined) { finder.uiState.collect { if (it.isLoading) lookups++ } }
        // Three seconds on the uptime clock, which waitFor moves on 50 ms at a time, six times the
        // finder's 500 ms delay.
        val later = SystemClock.uptimeMillis() + 3000
        waitFor("3 s later") { SystemClock.uptimeMillis() >= later }
        counting.cancel()
        assertEquals(0, lookups)
    }

    @Test
    fun savingGivesANewSignatureItsStartHour() {
        val id = store("V", Address(10).apply { naam = "Peeters"; postcode = "9000"; gemeente = "Gent"; straat = "Korenmarkt"; huisnummer = "16" })
        // The view model is built straight from a repository and the order id, with no activity.
        val vm = AddressV2ViewModel(AntelopeRepository(), id)
        // saveInformation reports success as true, and the saved order must then hold signature
        // information with a start hour.
        assertTrue(runBlocking { vm.saveInformation() })
        assertNotNull(OrderRepository.getFromId(id)!!.certification!!.handtekeningInformatie!!.uurBegin)
    }
}
