/*
 * Checks BaseScanViewModel.saveNewLocation against a stub repository whose saveStocking always
 * succeeds: a view model holding one scanned line moves it to location 8, the test pumps the main
 * looper until the save callback answers, and the line read back from scannedParts must show
 * location 8. The two cases differ in where the part lies and whether the view model has a
 * location of its own.
 */
package be.jaltetec.ox.scan

import android.app.Application
import android.os.Looper
import be.jaltetec.core.autocomplete.AutoCompleteEntity
import be.jaltetec.kraken.db.KrakenRepository
import be.jaltetec.kraken.db.KrakenRoomDatabase
import be.jaltetec.kraken.objects.locations.Location
import be.jaltetec.kraken.objects.parts.Part
import be.jaltetec.kraken.objects.stock.StockPart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseScanViewModelTest {

    /** Accepts every stocking; without a database the location list stays unset. */
    object SavingRepository : KrakenRepository() {
        override fun getDb(): KrakenRoomDatabase = error("no database")
        override fun getVersion() = "test"
        override suspend fun saveStocking(stockParts: List<StockPart>, remark: String) = true
    }

    /**
     * The constructor arguments are fixed; the view model's own location is set in init, after the
     * base class has been built.
     */
    class ScanViewModel(ownLocation: Int?) : BaseScanViewModel(RuntimeEnvironment.getApplication(), 1, null) {
        override val repo: KrakenRepository get() = SavingRepository
        override var location = Location()
        override fun save(remark: String?, submit: Boolean, listener: (Boolean) -> Unit) {}
        override fun onScanDocument(documentNumber: Int, type: Int): AutoCompleteEntity? = null
        override fun onScanLocation(locationNumber: Int): AutoCompleteEntity? = null
        init { locationNumber = ownLocation }
    }

    /** Saves the one line, whose part lies at [partLocation], to location 8 and returns the line after the save. */
    private fun saveToLocation8(ownLocation: Int?, partLocation: Int): StockPart {
        val vm = ScanViewModel(ownLocation)
        // The part lists one location holding a stock of 4, and the line moves 2 of it.
        val part = Part("valve").apply { number = 12; locations = listOf(Location(number = partLocation, partCurrentStock = 4)) }
        val line = StockPart(part = part, amount = 2, locationNumber = partLocation, uuid = "line")
        vm.scannedParts.value = mutableListOf(line)
        var saved: Boolean? = null
        vm.saveNewLocation(line, Location(number = 8), "moved") { saved = it }
        // The loop idles the main looper every 10 ms until the callback sets saved, for at most 10
        // s; on timeout saved stays null and the assert below fails.
        val until = System.currentTimeMillis() + 10_000
        while (saved == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, saved)
        // single() also checks that the save left exactly one line.
        return vm.scannedParts.value.single()
    }

    @Test
    fun lineSavedToANewLocationShowsIt() {
        // the part's only other location
        assertEquals(8, saveToLocation8(null, 3).locationNumber)
        // the view model's own location
        assertEquals(8, saveToLocation8(5, 5).locationNumber)
    }
}
