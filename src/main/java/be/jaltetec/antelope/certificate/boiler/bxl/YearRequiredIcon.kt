/*
 * Composable that shows a warning icon button for the construction year field. It renders nothing
 * when checking is off, when the year is valid or when the year is flagged as unknown. A click
 * shows a toast saying the year is required.
 */
package be.jaltetec.antelope.certificate.boiler.bxl

import android.content.Context
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import be.jaltetec.antelope.R
import be.jaltetec.core.extensions.getYears
import be.jaltetec.core.extensions.toast
import java.util.Date

private class YearRequiredIcon(
	private val check: Boolean,
	private val context: Context,
	private val year: MutableState<String>,
	private val unknownYear: MutableState<Boolean>,
) {
	@Composable
	fun Content() {
		// With check false nothing is drawn, whatever the year holds.
		if (!check) {
			return
		}

		// Only shown when the construction year is missing or outside 1900..current year and not marked unknown
		val yearIntRange = IntRange(1900, Date().getYears())
		// Text that is not a whole number, such as "abc", gives null and so leads to the icon, as
		// does an out-of-range "1899".
		val yearInt = year.value.toIntOrNull()
		if (yearInt != null && yearInt in yearIntRange) {
			return
		}
		if (unknownYear.value) {
			return
		}

		// remember(context) keeps the same click lambda across recompositions until the context
		// changes.
		IconButton(onClick = remember(context) { { context.toast(R.string.app_required_field_construction_year) } }) {
			Icon(painter = painterResource(id = R.drawable.ic_information_kst_red), contentDescription = "")
		}
	}
}
