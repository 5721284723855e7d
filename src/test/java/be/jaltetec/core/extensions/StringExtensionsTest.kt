/*
 * Exercises the core String and Date extensions on fixed inputs: blank checks, parsing with a
 * pattern and formatting back, pulling a number out of text with units, mail validation and the
 * year of a date.
 */
package be.jaltetec.core.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StringExtensionsTest {

    @Test
    fun isNotNullOrBlank_rejectsNullAndBlank() {
        val missing: String? = null
        assertFalse(missing.isNotNullOrBlank())
        assertFalse("  ".isNotNullOrBlank())
        assertTrue("24".isNotNullOrBlank())
    }

    @Test
    fun toDate_readsTheGivenPatternAndGivesNullOnBadInput() {
        // The pattern has no separators, so the text is expected to split by field width into
        // 2024, 03, 15, 13, 45 and 00.
        val date = "20240315134500".toDate("yyyyMMddHHmmss")!!
        val calendar = Calendar.getInstance().apply { time = date }
        assertEquals(2024, calendar.get(Calendar.YEAR))
        // Calendar months count from zero, hence the constant rather than 3.
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH))
        assertEquals(13, calendar.get(Calendar.HOUR_OF_DAY))
        assertEquals("15/03/2024", date.toString("dd/MM/yyyy"))
        assertNull("not a date".toDate("dd/MM/yyyy"))
    }

    @Test
    fun getNumbersOnly_readsThePowerOutOfFreeText() {
        // A comma is expected to read as the decimal point.
        assertEquals(24.5, "24,5 kW".getNumbersOnly()!!, 0.0)
        assertEquals(-0.3, "-0.3 mbar".getNumbersOnly()!!, 0.0)
        // Text without digits gives null.
        assertNull("kW".getNumbersOnly())
    }

    @Test
    fun isValidMail_acceptsOnlyAddresses() {
        assertTrue("info@mail.example".isValidMail())
        assertFalse("info@".isValidMail())
        assertFalse(null.isValidMail())
        assertTrue("".isInvalidMail())
    }

    @Test
    fun years_isTheCalendarYear() {
        assertEquals(2011, "01/06/2011".toDate("dd/MM/yyyy")!!.years)
    }
}
