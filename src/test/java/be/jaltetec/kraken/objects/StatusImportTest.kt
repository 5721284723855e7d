package be.jaltetec.kraken.objects

import be.jaltetec.kraken.objects.briefcases.Briefcase
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * Status read from the vendor API's "Status" object into the kraken objects.
 */
class StatusImportTest {

    @Test
    fun briefcaseImportStatusKeepsTheServerStatusDate() {
        val date = Date(1_600_000_000_000)
        val briefcase = Briefcase().apply { status = Status(Briefcase.CREATED_WEB, date) }
        briefcase.importStatus()
        assertEquals(Briefcase.CREATED_WEB, briefcase.lastStatus)
        assertEquals(date, briefcase.lastStatusDate)
    }
}
